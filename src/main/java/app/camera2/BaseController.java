/*
 * Abstract base for a camera controller with no state of its own. Subclasses must implement the
 * abstract setters and queries. The remaining methods are empty defaults, so calling them on a
 * subclass that does not override them does nothing. Every real effect of this type therefore
 * lives in the subclasses.
 */
package app.camera2;

import android.content.Context;

import app.camera.CameraApi;
import app.camera.callback.ErrorListener;
import app.camera.callback.FaceListener;
import app.camera.callback.FrameDecoder;
import app.camera.callback.FrameSink;
import app.camera.callback.MuteListener;
import app.camera.callback.PrepareListener;
import app.camera.callback.ProgressListener2;
import app.camera.callback.ReadyListener;
import app.camera.callback.RecorderListener;
import app.camera.callback.ReleaseListener;
import app.camera.callback.SizeListener;
import app.camera.callback.SnapshotListener;
import app.camera.callback.StartListener;
import app.camera.callback.TakePhotoCallback;
import app.camera.callback.ToggleListener;
import app.camera2.record.Recorder;
import app.media.info.MediaInfo;

import camera.settings.CameraParams;
import camera.settings.Size2;

import render.filter.EndFilter;

import java.util.List;

public abstract class BaseController {

    /**
     * Empty by default: the viewport ratios and input size have no effect unless a subclass
     * overrides this.
     */
    public void setViewport(double wRatio, double hRatio, int inputWidth, int inputHeight){
    }

    public abstract void setPlayer(TakePhotoCallback player);

    public abstract void setEndFilter(EndFilter filter);

    public abstract void bindEndFilter(EndFilter filter);

    public abstract void reset();

    public abstract void setScale(float scale);

    /**
     * No default handling exists for keys; each subclass decides what the boolean result means and
     * whether it touches the CameraParams passed in.
     */
    public abstract boolean handleKey(int keyCode, CameraParams params);

    public abstract void setEnabled(boolean b);

    public abstract void bindOverlay(PrepareListener overlay);

    public abstract void setProgress(int position);

    public abstract String getTitle();

    public abstract void setListener(CameraApi.OpenCallback listener);

    /**
     * Speed, tag, window, lock and the other concrete setters below share this pattern: the call
     * succeeds but changes nothing in the base.
     */
    public void setSpeed(float speed){
    }

    public abstract void setAlpha(float alpha);

    public void attach(Context context) {
    }

    public void setTag(String tag){
    }

    public abstract void setSubtitle(String string);

    public void setWindow(String windowName, boolean focusable, int x, int y, int width, int height){
    }

    public void setLocked(boolean lock){
    }

    public abstract void setSource(MuteListener data);

    public abstract boolean isReady();

    public void setState(FrameSink state) {
    }

    public void setInfo(ReadyListener info) {
    }

    public void setRequest(FaceListener request) {
    }

    /**
     * Returns null by default, so callers must cope with a missing MediaInfo when a subclass does
     * not override this.
     */
    public MediaInfo createOverlay(PrepareListener o) {
        return null;
    }

    public abstract void setData(Object data);

    public void setMode(ReleaseListener mode) {
    }

    public void attachLayout(RecorderListener viewHolder) {
    }

    public void setStyle(ToggleListener style) {
    }

    public void setConfig(StartListener config) {
    }

    public void setFilter(ErrorListener filter) {
    }

    public void setEvent(ProgressListener2 event) {
    }

    /**
     * Counterpart to handleKey for touch actions, likewise abstract with no fallback.
     */
    public abstract boolean handleTouch(int action, CameraParams params);

    public abstract void setTitle(String title);

    public void setBrush(SnapshotListener brush) {
    }

    public void setLayout(RecorderListener layout) {
    }

    public void setSize(SizeListener size) {
    }

    public abstract void bindStyle(ToggleListener style);

    public void setRotation(float rotation){
    }

    /**
     * The recorder passed here is not stored, so it is dropped unless a subclass overrides this.
     */
    public void setRecorder(Recorder recorder) {
        
    }

    public void setItems(List<String> items){
        
    }

    public abstract Size2 getContent();

    public abstract void setTheme(FrameDecoder theme);

    public void setVisible(boolean visibility){
    }

    public void setDescription(String description) {
        
    }

    public void setSelected(boolean selected) {
        
    }

    public void setFocusable(boolean focusable) {
        
    }

    public void setClickable(boolean clickable) {
        
    }

    public void setHovered(boolean hovered) {
        
    }

    /**
     * The only setter declared synchronized, but the body is empty. An override does not inherit
     * the synchronized modifier, so a subclass must declare it again to keep the lock.
     */
    public synchronized void setMuted(boolean muted) {
        
    }

    public void setLoading(boolean b) {
        
    }

    public void setPinned(boolean pinned) {
        
    }
}
