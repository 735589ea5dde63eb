// Stand-in for the Lua UI engine (obfuscated names): registrations of Java classes as Lua userdata
// (`a`: `h_3`, a Lua class with instances) and static Lua classes (`b`: `e`).
package j.j.h.d0;

public class h_2 {
    public static class h_3 {
        public final String luaName;
        public final Class<?> javaClass;
        public final boolean flag;
        public final String[] methods;

        h_3(String luaName, Class<?> javaClass, boolean flag, String[] methods) {
            this.luaName = luaName;
            this.javaClass = javaClass;
            this.flag = flag;
            this.methods = methods;
        }
    }

    public static class e {
        public final String luaName;
        public final Class<?> javaClass;

        e(String luaName, Class<?> javaClass) {
            this.luaName = luaName;
            this.javaClass = javaClass;
        }
    }

    public static h_3 a(String luaName, Class<?> javaClass, boolean flag, String... methods) {
        return new h_3(luaName, javaClass, flag, methods);
    }

    public static e b(String luaName, Class<?> javaClass) {
        return new e(luaName, javaClass);
    }
}
