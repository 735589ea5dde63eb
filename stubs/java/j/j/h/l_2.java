// Stand-in for the Lua UI engine (obfuscated names): the instance that shows one Lua page in a
// container. With no engine, a page is only logged and the container stays empty.
package j.j.h;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.talvetra.mls.InitData;

public class l_2 {
    public final Context context;
    public ViewGroup container;
    public InitData data;

    public l_2(Context context) {
        this.context = context;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setData(InitData data) {
        this.data = data;
        Log.i("LuaEngine", "no Lua engine here; page not run: " + data);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
