/*
 * Forwards scene commands to native code: loading a scene by id with a default camera, unloading
 * it, switching camera recording, and rotating the camera. Each public method wraps its native
 * call in a Runnable and hands it to post from NativeBinding. The native pointer is read through
 * getNativePointer only when that Runnable runs, not when the public method is called.
 */
package com.dorviria.xeengine.xnative;

import app.engine.touch.NativeBinding;

/**
 * @ClassName XESceneFilterManager
 * @Description 对应native的SceneFilterManager
 */
public final class XESceneFilterManager extends NativeBinding {

    /**
     * Passes the director and native context straight to NativeBinding, which supplies the post
     * and getNativePointer calls used by the public methods.
     */
    public XESceneFilterManager(XEDirector director, long nativeContext) {
        super(director, nativeContext);
    }

    /**
     * 载入场景
     * @param sceneId
     * @param defaultCamera
     */
    public void loadScene(final String sceneId, final String defaultCamera){
        // The parameters are final so the anonymous Runnable can capture them, and defaultCamera
        // goes to native code unchanged as its cameraName argument.
        post(new Runnable() {
            @Override
            public void run() {
                // The pointer is fetched here, at run time, so its value is the one held when the
                // Runnable executes.
                nativeLoadSceneWithId(getNativePointer(), sceneId, defaultCamera);
            }
        });
    }

    /**
     * 卸载场景
     * @param sceneId
     */
    public void unloadScene(final String sceneId){
        post(new Runnable() {
            @Override
            public void run() {
                nativeUnloadScene(getNativePointer(), sceneId);
            }
        });
    }

    /**
     * 使能相机录制状态
     * @param enableRecoreder
     */
    public void enableRecording(final boolean enableRecoreder) {
        // The flag is captured by value, so a later call with another value queues a separate
        // Runnable rather than changing this one.
        post(new Runnable() {
            @Override
            public void run() {
                nativeEnabledRecoreding(getNativePointer(), enableRecoreder);
            }
        });
    }

   private native void nativeEnabledRecoreding(long nativeContext, boolean enableRecoreder);

    /**
     * 载入场景
     * @param sceneId
     * @param cameraName
     */
    native private void nativeLoadSceneWithId(long nativeContext, String sceneId,String cameraName);

    /**
     * 卸载场景
     */
    native private void nativeUnloadScene(long nativeContext, String sceneId);

    /**
     * 旋转相机
     * @param bNeedRotate
     */
    public void rotateCamera(final boolean bNeedRotate) {
        // bNeedRotate is passed through as is, and this class keeps no rotation state of its own.
        post(new Runnable() {
            @Override
            public void run() {
                nativeRotateCamera(getNativePointer(), bNeedRotate);
            }
        });
    }

    native private void nativeRotateCamera(long nativeContext, boolean bNeedRotate);

    /**
     * 获取Actor的位置帧
     * @param extraKey
     * @return 返回坐标
     */
    native private float[] nativeGetActorLocationFrame(long nativeContext, String extraKey);

    /**
     * 利用TrackId 更新Actor相关的位置帧
     * @param trackId
     * @param location
     * @param extraKey
     */
    native private void nativeUpdateRelationLocationFrameWithTrackId(long nativeContext, int trackId,float[] location,String extraKey);

    /**
     * 更新Actor相关的位置帧
     * @param location
     * @param extraKey
     */
    native private void nativeUpdateRelationLocationFrame(long nativeContext, float[] location,String extraKey);

    /**
     * 推进时间线及帧序列
     * @param actorTickTime Actor的CurrentTime
     * @param fps 要跟新到的Sequence帧率
     * @param frameSequenceName 要更新的序列名称
     */
    native private void nativeTickTimeLineAndFrameSequence(long nativeContext, float actorTickTime, int fps, String frameSequenceName);
}
