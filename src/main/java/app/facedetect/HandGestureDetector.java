/*
 * Runs hand-gesture detection on MMFrames through a lazily created HandGesture, using the
 * orientation fields inherited from FrameParams and a gesture type. loadModel stores its argument
 * in imagePath and loads it, reloadModel loads that path again, and release frees the detector.
 * After release, processFrame returns null until a load creates a new one. The shared instance
 * comes from getInstance, and the load, reload, release and process methods all lock on the
 * instance.
 */
package app.facedetect;

import android.text.TextUtils;

import com.welnotec.MMFrame;
import com.welnotec.handgesture.HandGesture;
import com.welnotec.handgesture.HandGestureInfo;
import com.welnotec.handgesture.HandGestureParams;

public class HandGestureDetector extends FrameParams {

    public HandGestureParams params;
    public HandGesture handGesture;
    public String imagePath;
    public int handGestureType = 0;

    public static class InstanceHolder {
            public static  HandGestureDetector INSTANCE = new HandGestureDetector();

            public static HandGestureDetector getInstance() {
                return INSTANCE;
            }
    }

    public HandGestureDetector(){
        params = new HandGestureParams();
    }

    public static HandGestureDetector getInstance() {
            return InstanceHolder.getInstance();
    }

    /**
     * An empty or null argument returns false without calling LoadModel, but it still overwrites
     * imagePath and creates the HandGesture.
     */
    public synchronized boolean loadModel(String model) {
        this.imagePath = model;
        this.ensureHandGesture();
        return !TextUtils.isEmpty(this.imagePath) && this.handGesture.LoadModel(this.imagePath);
    }

    public final void ensureHandGesture(){
        if (this.handGesture == null) {
            this.handGesture = new HandGesture();
        }
    }

    public synchronized void release(){
        if(this.handGesture!=null){
            handGesture.Release();
            handGesture = null;
        }
    }

    public void setHandGestureType(int type) {
        handGestureType = type;
    }

    /**
     * Calls loadModel while already holding the same monitor, which Java allows because locks are
     * reentrant. The load result is discarded, and when no path is stored nothing is loaded.
     */
    public synchronized void reloadModel() {
        this.ensureHandGesture();
        if (!TextUtils.isEmpty(this.imagePath)) {
            this.loadModel(this.imagePath);
        }

    }

    /**
     * The argument must be an MMFrame or the cast throws ClassCastException. Settings are copied
     * into the shared params on every call, so changes to orientation or gesture type apply from
     * the next frame. Each successful call returns a new HandGestureInfo.
     */
    public synchronized Object processFrame(Object obj) {
        MMFrame frame = (MMFrame)obj;
        params.restore_degree_ = super.restoreDegree;
        params.rotate_degree_ = super.rotateDegree;
        params.fliped_show_ = super.flipped;
        params.handgesture_type_ = handGestureType;
        HandGestureInfo info = new HandGestureInfo();
        if(handGesture!=null){
            handGesture.ProcessFrame(frame,this.params,info);
            return info;
        }
        return null;
    }

}
