// Stand-in for the Lua UI engine (obfuscated names of its SDK build): holder of the exception
// listener type `b.b_2`, told of Lua errors nobody caught.
package j.j.h;

import org.luaj.vm2.Globals;

public class b {
    public interface b_2 {
        boolean onUncatch(boolean fromRemote, Globals globals, Throwable throwable);
    }
}
