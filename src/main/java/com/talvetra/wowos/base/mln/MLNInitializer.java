/*
 * Sets up the MLN runtime for the application. A cache configuration is built from the app's
 * private files and cache directories. A configuration object is then obtained from j_2.a and
 * given the cache config, the Glide image loader, the exception listener, an accent colour, a
 * pixel size and the class tables from getRegisterUDArray and getRegisterSUDArray. If the first
 * j_2.a call throws a RuntimeException, the luajapi native library is loaded with ReLinker and the
 * call is retried. If that fails too, the error is logged and nothing is configured.
 */
package com.talvetra.wowos.base.mln;

import android.app.Application;
import android.os.Looper;

import com.galravan.mdlog.MDLog;
import com.talvetra.wowos.base.R;
import com.talvetra.wowos.base.mln.ud.LDPlayerPreloader;
import com.talvetra.wowos.base.mln.ud.LuaUtils;
import com.talvetra.wowos.base.mln.ud.UDAdminHttp;
import com.talvetra.wowos.base.mln.ud.UDAlertDialog;
import com.talvetra.wowos.base.mln.ud.UDAppInfo;
import com.talvetra.wowos.base.mln.ud.UDGoto;
import com.talvetra.wowos.base.mln.ud.UDListDialog;
import com.talvetra.wowos.base.mln.ud.UDNavigator;
import com.talvetra.wowos.base.mln.ud.UDVideoView;
import com.talvetra.wowos.base.util.UIUtils;

import com.getkeepsafe.relinker.ReLinker;
import j.j.h.d0.h_2;
import j.j.h.g_2;
import j.j.h.j_2;
import app.cache.CacheConfig;
import app.cache.CacheConfigBuilder;

import java.io.File;

public class MLNInitializer {

    public static void init(Application context) {
        CacheConfigBuilder builder = new CacheConfigBuilder(context);
        builder.setPagesDir(new File(context.getFilesDir(), "lua").getPath());
        builder.setTempDir(new File(context.getExternalCacheDir(), "luaimage").getPath());
        builder.setCacheDir(context.getCacheDir().getPath());
        builder.setName(context.getCacheDir().getAbsolutePath());
        CacheConfig cacheConfig = builder.build();

        g_2 configuration;
        try {
            configuration = j_2.a(context, true);
        } catch (RuntimeException e) {//库未加载
            try {
                ReLinker.loadLibrary(context, "luajapi");
                configuration = j_2.a(context, true);
            } catch (Throwable t) {
                MDLog.printErrStackTrace("load luajapi failed!", t);
                configuration = null;
            }
        }

        // Reached when even the ReLinker retry failed; none of the settings below are applied.
        if (configuration == null) return;

        configuration.a(cacheConfig);
        configuration.a(new MLNImageProviderImpl());
        configuration.a(new MLNExceptionListenerImpl());
        configuration.a(UIUtils.getColor(R.color.colorAccent));
        configuration.b(UIUtils.getPixels(64.0F));
        configuration.a(getRegisterUDArray());
        configuration.a(getRegisterSUDArray());
        // True when init runs off the main thread; on a thread without a looper, myLooper() is
        // null, which also counts as off the main thread.
        configuration.a(Looper.myLooper() != Looper.getMainLooper());
    }

    /**
     * Each entry pairs a name with a class and the flag true; only VideoView also passes its
     * methods table.
     */
    public static h_2.h_3[] getRegisterUDArray(){
        return new h_2.h_3[]{
                h_2.a("ListDialog", UDListDialog.class, true),
                h_2.a("AlertDialog", UDAlertDialog.class, true),
                h_2.a("GotoNative", UDGoto.class, true),
                h_2.a("VideoView", UDVideoView.class, true, UDVideoView.methods),
                h_2.a("MLNHttp", UDAdminHttp.class, true),
                h_2.a("WNavigator", UDNavigator.class, true),
        };
    }

    /**
     * Three name-to-class pairs built with h_2.b, without the flag used by the entries above.
     */
    public static h_2.e[] getRegisterSUDArray(){
        return new h_2.e[]{
                h_2.b("AppInfo", UDAppInfo.class),
                h_2.b("LuaUtils", LuaUtils.class),
                h_2.b("PlayerPreloader", LDPlayerPreloader.class),
        };
    }

}
