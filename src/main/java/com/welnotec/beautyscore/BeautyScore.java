/*
 * Wraps a native beauty-scoring object addressed by a stored pointer. Construction creates the
 * native object, and a model must load successfully before frames are processed. Release frees the
 * object and clears the loaded state. Create, LoadModel, ProcessFrame and Release are synchronized
 * on the instance, so the pointer cannot be freed in the middle of one of these calls.
 */
package com.welnotec.beautyscore;

import com.welnotec.MMFrame;
import com.welnotec.OsUtils;
import com.welnotec.ReadFile2Bytes;

public class BeautyScore {

    static {
        // Both branches load the same libraries in the same order; non-Windows also loads the
        // shared C++ runtime first.
        if (OsUtils.isWindows()) {

            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_imagequality");
            System.loadLibrary("mmcv_api_facerecognition");
            System.loadLibrary("mmcv_api_beautyscore");
        } else {
            System.loadLibrary("c++_shared");
            System.loadLibrary("mmcv_base");
            System.loadLibrary("mmcv_api_base");
            System.loadLibrary("mmcv_api_imagequality");
            System.loadLibrary("mmcv_api_facerecognition");
            System.loadLibrary("mmcv_api_beautyscore");
        }
    }

    /**
     * 0 means no native object exists; inited is true only after a model has loaded on the current
     * object.
     */
    public long mOBJPtr = 0l;
    public boolean inited = false;
    // JNI
    public native static long nativeCreate();
    public native static boolean nativeLoadModel(long objPtr, byte[] modelData);
    public native static void nativeRelease(long objPtr);
    public native static boolean nativeProcessFrame(long OBJPtr, MMFrame frame, BeautyScoreParams params, BeautyScoreInfo info);

    public BeautyScore() {
        Create();
    }

    public synchronized void Create() {
        // Frees any previous native object before the pointer is replaced, so calling Create again
        // does not leak it, and it also resets inited.
        Release();
        mOBJPtr = nativeCreate();
    }

    public synchronized boolean LoadModel(String modelPath) {
        // Loads at most once per native object. After a success, later calls return true without
        // reading the file; after a failure, inited stays false, so a retry is allowed.
        if (mOBJPtr != 0l && (!inited)) {
            byte[] modelData = ReadFile2Bytes.StringPath2Bytes(modelPath);
            inited = nativeLoadModel(mOBJPtr, modelData);
        }
        return inited;
    }

    public synchronized boolean LoadModel(byte[] modelData) {
        if (mOBJPtr != 0l && (!inited)) {
            inited = nativeLoadModel(mOBJPtr, modelData);
        }
        return inited;
    }

    public synchronized boolean ProcessFrame(MMFrame frame, BeautyScoreParams params, BeautyScoreInfo info) {
        if (mOBJPtr != 0l && inited) {
            return nativeProcessFrame(mOBJPtr, frame, params, info);
        }
        return false;
    }

    public synchronized void Release() {
        if (mOBJPtr != 0l) {
            nativeRelease(mOBJPtr);
            // Zeroing the pointer makes later calls do nothing, including the call from finalize.
            mOBJPtr = 0l;
            inited = false;
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        Release();
    }
}
