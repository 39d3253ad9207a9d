package org.cocos2dx.lib;

public final class R {
    private R() {
    }
    public static final class string{
        private string() {
        }
        // Assigned in a static block so the ids are not compile-time constants
        public static final int done;
        public static final int go;
        public static final int next;
        public static final int search;
        public static final int send;

        static {
            done = 2131755092;
            go = 2131755115;
            next = 2131755147;
            search = 2131755163;
            send = 2131755164;
        }
    }

}
