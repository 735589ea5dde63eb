// Stand-in for the Lua UI engine's account bridge (the maker's Lua SDK, not rebuilt here). On logout
// the engine tells its open Lua pages, then runs the app's callback; with no engine there are no
// pages to tell, so the callback runs at once.
package app.lua.account.helper;

public class AccountHelper {
    public static final LuaEventSender luaEventSender = new LuaEventSender();

    public static class LuaEventSender {
        public void out(String userId, Runnable done) {
            if (done != null) {
                done.run();
            }
        }
    }
}
