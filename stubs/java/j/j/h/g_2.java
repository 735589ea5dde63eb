// Stand-in for the Lua UI engine (obfuscated names): the engine configuration that MLNInitializer
// fills. It keeps what it is given (the cache config goes to app.cache.CacheHolder, as the engine
// does); no Lua page runs with it.
package j.j.h;

import app.cache.CacheConfig;
import app.cache.CacheHolder;
import app.image.ImageLoader;
import j.j.h.d0.h_2;

public class g_2 {
    public ImageLoader imageLoader;
    public b.b_2 exceptionListener;
    public int defaultColor;
    public float defaultSize;
    public h_2.h_3[] userdata = new h_2.h_3[0];
    public h_2.e[] staticUserdata = new h_2.e[0];
    public boolean offMainThread;

    public g_2 a(CacheConfig config) {
        CacheHolder.setConfig(config);
        return this;
    }

    public g_2 a(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public g_2 a(b.b_2 listener) {
        exceptionListener = listener;
        return this;
    }

    public g_2 a(int color) {
        defaultColor = color;
        return this;
    }

    public g_2 b(float size) {
        defaultSize = size;
        return this;
    }

    public g_2 a(h_2.h_3[] registrations) {
        userdata = registrations;
        return this;
    }

    public g_2 a(h_2.e[] registrations) {
        staticUserdata = registrations;
        return this;
    }

    public g_2 a(boolean offMainThread) {
        this.offMainThread = offMainThread;
        return this;
    }
}
