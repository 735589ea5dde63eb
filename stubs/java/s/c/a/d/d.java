// Stand-in for the Lua UI engine (obfuscated names): its marker of members exported to Lua.
package s.c.a.d;

public @interface d {
}
