/*
 * Static entry point of the SDK. init stores the config, clears the second config flag, sets up
 * the toast, app context and core helpers, starts and configures the reporter only when the first
 * flag is set, and finally passes the config key to AppConfig. Each create method sets SdkLogger's
 * mode before returning an implementation: 1 for the camera controller, 2 for the video player and
 * 3 for the image processor.
 */
package app.camera3;

import android.app.Application;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.galravan.mdlog.XLogImpl;
import com.mm.mediasdk.bean.RecorderInitConfig;

import app.toast.BaseToast;

import camera.settings.ConfigFlags;

import app.core.CoreInitializer;
import app.reporter.ReporterHolder;
import app.sdk.base.AppConfig;
import app.sdk.base.AppInfo;
import app.camera3.support.SdkLogger;
import com.talvetra.wowos.base.util.AppContext;

public class RecorderSdk {
    /**
     * Volatile, so a config stored by init on one thread is seen by readers on other threads; it
     * stays null until init runs.
     */
    public static volatile RecorderInitConfig initConfig;

    public static void init(Application application, RecorderInitConfig init) {
        initConfig = init;
        initPipeline();
        BaseToast.init(application);
        AppContext.init(application);
        CoreInitializer.init(application);

        if (ConfigFlags.hasFirstFlag()) {
            ReporterHolder.getInstance().start(application, new ProcessSource(init.a()));
            ReporterHolder.getInstance().configure(null, 12, 5, 2, 10, 3);
        }
        AppConfig.init(init.a());
    }

    @Deprecated
    public static void init(Application application, String key) {
        // Builds a config from the key, passes the app id and then the app secret to the builder,
        // and hands the built config to the main init.
        RecorderInitConfig.b init = new RecorderInitConfig.b(key);
        init.a(AppInfo.getAppId(application.getApplicationContext()));
        init.a(AppInfo.getAppSecret(application.getApplicationContext()));
        init(application, init.a());
    }


    public static CameraController createCameraController() {
        SdkLogger.setMode(1);
        return new CameraFilterConfig();
    }

    public static VideoPlayer createVideoPlayer() {
        SdkLogger.setMode(2);
        return new CameraRecorder();
    }

    public static void setDebug(boolean isPrintLog) {
        SdkLogger.debug = isPrintLog;
    }

    public static ImageProcessor createImageProcessor() {
        SdkLogger.setMode(3);
        return new StillImageProcessor();
    }

    public static void initPipeline() {
        ConfigFlags.clearSecondFlag();
    }

    public static void initLog(String fileDir) {
        // File logging through XLogImpl is set up only for a non-empty directory; stack info,
        // console output and level 0 are set either way.
        if (!TextUtils.isEmpty(fileDir)) {
            XLogImpl.open(true, 0, null, fileDir, "mdlog_");
            // Caps each log file at 300 * 1024 = 307200 bytes.
            XLogImpl.appenderSetMaxFileSize(300 * 1024L);
            MDLog.setLogImp(new XLogImpl());
        }

        MDLog.setOpenStackInfo(true);
        MDLog.setConsoleLogOpen(true);
        MDLog.setLevel(0);
    }
}
