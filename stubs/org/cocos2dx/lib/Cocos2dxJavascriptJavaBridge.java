// Stand-in for the Cocos2d-x engine's script bridge: it logs the script that the game's script VM would run.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String pScript) {
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString " + pScript);
        return 0;
    }
}
