// Stand-in for the Lua UI engine's marker of classes and methods exported to Lua.
package lua.bridge.apt.export;

public @interface LuaExport {
}
