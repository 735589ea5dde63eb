// Stand-in for the Lua UI engine's callback type: a Lua function the Java side can call.
package script.engine.core.wrapper.callback;

public interface LuaCallback {
    void call(Object... params);
}
