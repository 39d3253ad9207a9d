package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

/**
 * The start: hands itself to ADManager, whose static methods the game's scripts then call.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ADManager().setActivity(this);
    }
}
