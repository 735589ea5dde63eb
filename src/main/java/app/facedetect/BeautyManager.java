/*
 * Wraps one BeautyProcessor and forwards warp key-point requests to it, creating the processor on
 * first use. release frees the processor and clears the field. The manager is a single shared
 * instance kept in a nested holder class, so every caller of getInstance uses the same processor
 * field.
 */
package app.facedetect;

import com.welnotec.beauty.BeautyProcessor;
import com.welnotec.beauty.BeautyWarpInfo;
import com.welnotec.beauty.BeautyWarpParams;

import java.util.ArrayList;

public final class BeautyManager {

    public BeautyProcessor processor;

    /**
     * Because the processor is created lazily, calling this after release builds a fresh processor
     * instead of failing.
     */
    public boolean computeWarpKeyPoints(BeautyWarpParams warpParams,BeautyWarpInfo info ) {

        if(processor == null){
            processor = new BeautyProcessor();
        }

        return processor.GetWarpKeyPoints(warpParams, info);
    }

    public void release() {
        if(processor != null){
            processor.Release();
            processor = null;
        }
    }

     //单例
    public static class InstanceHolder {
        /**
         * Built when the holder class is first initialized, which happens on the first access to
         * the holder, normally through getInstance.
         */
        public static final BeautyManager INSTANCE = new BeautyManager();

        public static BeautyManager getInstance() {
            return INSTANCE;
        }
    }

    private BeautyManager() {
      new ArrayList<>(2);
    }

    public static BeautyManager getInstance() {
        return InstanceHolder.getInstance();
    }
}
