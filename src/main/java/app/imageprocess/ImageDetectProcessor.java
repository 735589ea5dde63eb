/*
 * Samples camera frames on a background HandlerThread for two native detectors. A data-recycle
 * comparison saves JPEGs of datum frames, and a bareness detector saves a rotated snapshot when it
 * fires. onFrame counts frames down, copies a sampled frame into the shared firstBuffer and posts
 * message 1 or 2. ProcessHandler then calls detectDatum or checkBareness, which rebuild frame and
 * parameter objects from the geometry stored by configure. The methods that touch the buffer, the
 * detectors or the geometry are synchronized on the instance, so these are not changed while a
 * frame is being processed.
 */
package app.imageprocess;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.core.glcore.util.ImageUtils;
import com.galravan.mdlog.MDLog;
import com.talvetra.moment.mediautils.YuvEditor;
import com.welnotec.barenessdetect.BarenessDetect;
import com.welnotec.barenessdetect.BarenessDetectInfo;
import com.welnotec.datarecycle.DataRecycle;
import com.welnotec.datarecycle.DataRecycleInfo;

import app.data.EditData;
import app.facedetect.FrameWrapper;
import app.facedetect.ParamsHolder;
import app.camera.callback.RecordInfo;
import app.camera.callback.RecorderListener;
import app.camera.callback.StartListener;
import app.camera.callback.StatusListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ImageDetectProcessor {
    public ProcessHandler handler;
    public HandlerThread handlerThread;
    public int width = 0;
    public int height = 0;
    public int frameOrientation = 0;
    public int rotation = 0;
    public boolean mirror = false;
    public int pixelFormat = 0;
    public ByteBuffer firstBuffer;
    public DataRecycle dataRecycle;
    /**
     * Countdowns run from their start value to 0 and then reset. A start of 22 fires on every 23rd
     * frame, and 20 on every 21st. changeCount counts type-1 results, and cutsCount is the number
     * of datum saves left; datum sampling runs only while it is above 0.
     */
    public int barenessInterval = 22;
    public int detectInterval = 20;
    public int changeCount = 3;
    public String datumPath = null;
    public String barenessPath = null;
    public int cutsCount = 0;
    public RecorderListener recordListener = null;
    public StartListener detectBarnessCallback = null;
    public RecorderListener barenessListener = null;
    public BarenessDetect barenessDetect;
    public StatusListener errorListener = null;

    /**
     * The thread starts at construction, and the handler is bound to its looper, so detection runs
     * off the thread that calls onFrame.
     */
    public ImageDetectProcessor() {
        handlerThread = new HandlerThread("VideoProcessThread");
        handlerThread.start();
        //定时处理传入的视频帧
        handler = new ProcessHandler(handlerThread.getLooper());
    }

    /**
     * 开始裸露检测
     *
     * @param path 模型文件路径
     */
    public void startBarenessCheck(String path) {
        // A null path loads nothing; only the log line runs.
        if (path != null) {
            loadBarenessModel(path);
        }
        MDLog.i("ImageProcess", "ImageDetectProcess startBarenessCheck !!!");
    }

    public void setFrameListener(RecorderListener listener) {
        this.recordListener = listener;
    }

    public void setResultListener(RecorderListener listener) {
        this.barenessListener = listener;
    }

    public void setDetectCallback(StartListener listener) {
        this.detectBarnessCallback = listener;
    }

    /**
     * 设置图片保存目录
     *
     * @param path 保存目录
     */
    public synchronized void setBarenessSavePath(String path) {
        if (path != null) {
            barenessPath = path;
        }
    }

    /**
     * 从文件中读取字节流
     */
    public final byte[] readFileBytes(String path) {
        // The whole file is read with one read sized by available(). The result is null when the
        // file cannot be opened. If reading fails after the array has been allocated, that array
        // is still returned.
        FileInputStream fileInputStream = null;
        byte[] buffer = null;
        try {
            fileInputStream = new FileInputStream(path);
            buffer = new byte[fileInputStream.available()];
            fileInputStream.read(buffer);
            fileInputStream.close();
        } catch (FileNotFoundException e) {
            MDLog.i("ImageProcess", e.toString());
        } catch (IOException e) {
            MDLog.i("ImageProcess", e.toString());
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                MDLog.i("ImageProcess", e.toString());
            }
        }
        return buffer;
    }

    /**
     * 配置视频参数
     */
    public synchronized void configure(int width, int height, int frameOrientation, int
            rotation, boolean mirror, int format) {
        this.height = height;
        this.width = width;
        this.frameOrientation = frameOrientation;
        this.rotation = rotation;
        this.mirror = mirror;
        this.pixelFormat = format;
    }

    /**
     * 加载模型
     */
    public synchronized boolean loadBarenessModel(String filepaths) {
        boolean result = false;
        if (filepaths != null) {
            byte[] readDataFile = readFileBytes(filepaths);
            // A model loads only when no detector is held, so a second call while one is loaded
            // returns false and keeps the current detector. On failure the detector is cleared and
            // status 1015 is reported. The enabled flag in EditData is set after every attempt,
            // failed or not.
            if (readDataFile != null && barenessDetect == null) {
                barenessDetect = new BarenessDetect();
                result = barenessDetect.LoadModel(readDataFile);
                if (!result) {
                    barenessDetect = null;

                    //载入失败回调.
                    if (errorListener != null) {
                        errorListener.onStatus(1015, "The " +
                                "Bareness detect mode load failed !!!");
                    }
                    MDLog.e("ImageProcess", "The Bareness detect mode load failed !!!");
                }
                EditData.getInstance().getRecorderInfo().setBarenessDetectEnabled(true);
            }
        }
        return result;
    }

    public synchronized void onFrame(byte[] bytes) {
        boolean decode = false;
        if (dataRecycle != null && cutsCount > 0) {
            if (detectInterval == 0) {
                // The buffer is reallocated only when the frame size changes. Rewinding before and
                // after put leaves position 0 for the handler, which reads the backing array.
                if (firstBuffer == null || firstBuffer.capacity() != bytes.length) {
                    firstBuffer = ByteBuffer.allocate(bytes.length);
                }
                firstBuffer.rewind();
                firstBuffer.put(bytes);
                firstBuffer.rewind();
                handler.sendMessage(handler.obtainMessage(1));
                detectInterval = 20;
                decode = true;
            } else {
                detectInterval--;
            }
        }

        if (barenessDetect != null) {
            if (barenessInterval == 0) {
                // decode avoids copying the same frame twice when both countdowns hit 0 on one
                // frame.
                if (!decode) {
                    if (firstBuffer == null || firstBuffer.capacity() != bytes.length) {
                        firstBuffer = ByteBuffer.allocate(bytes.length);
                    }
                    firstBuffer.rewind();
                    firstBuffer.put(bytes);
                    firstBuffer.rewind();
                }
                handler.sendMessage(handler.obtainMessage(2));
                barenessInterval = 22;
            } else {
                barenessInterval--;
            }
        }
    }

    /**
     * 停止裸露检测
     */
    public synchronized void stopBarenessCheck() {
        if (barenessDetect != null) {
            barenessDetect.Release();
            barenessDetect = null;
        }
        MDLog.i("ImageProcess", "ImageDetectProcess stopBarenessCheck !!!");
    }

    /**
     * 存储采集frame采集比对
     */
    public final void processDatumFrame(FrameWrapper frame, ParamsHolder para) {
        if (dataRecycle != null) {
            DataRecycleInfo dRecycleInfo = new DataRecycleInfo();
            // onRecordStart fires on every call with a dataRecycle. onTick fires only for a
            // processed frame with a non-empty datum buffer, and it receives the result type.
            if (recordListener != null) {
                recordListener.onRecordStart();
            }
            if (dataRecycle.ProcessFrame(frame.getFrame(), para.getActiveParams(),
                    dRecycleInfo)) {
                if (dRecycleInfo.datum_buf_ == null || dRecycleInfo.datum_buf_.length <= 0) {
                    return;
                }
                if (recordListener != null) {
                    recordListener.onTick(dRecycleInfo.type_);
                }
                // Type 1 lowers changeCount and type 0 resets it to 3. For example, three type-1
                // results take it 3→2→1→0; each non-zero type saves a file, and reaching 0 resets
                // it to 3.
                if (cutsCount > 0) {
                    if (dRecycleInfo.type_ == 1) {
                        changeCount--;
                    } else if (dRecycleInfo.type_ == 0) {
                        changeCount = 3;
                    }

                    if ((changeCount == 0 && dRecycleInfo.type_ == 1) || dRecycleInfo.type_ !=
                            0) {
                        // The score and the type are joined by an underscore, but the timestamp
                        // follows the type with no separator. Score 0.8 and type 1 give
                        // "0.8_1<millis>.jpg".
                        String fileName = datumPath + "/" + dRecycleInfo.score_ + "_" +
                                dRecycleInfo.type_ + System.currentTimeMillis() + ".jpg";
                        boolean success = saveFile(fileName, dRecycleInfo.datum_buf_);
                        // cutsCount drops only when the save succeeds and recordListener is set,
                        // so without a listener the remaining count is not reduced.
                        if (success) {
                            if (recordListener != null) {
                                RecordInfo info = new RecordInfo();
                                recordListener.onEvent(info);
                                cutsCount--;
                            }
                        }
                        if (changeCount == 0) {
                            changeCount = 3;
                        }
                    }
                }

            }
        }
    }

    /**
     * 保存文件
     */
    public final boolean saveFile(String path, byte[] bytes) {
        // Returns true only if opening, writing, flushing and the first close all succeed.
        boolean success = false;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            fos.write(bytes);
            fos.flush();
            fos.close();
            success = true;
        } catch (FileNotFoundException e) {
            MDLog.i("ImageProcess", e.toString());
        } catch (IOException e) {
            MDLog.i("ImageProcess", e.toString());
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                MDLog.i("ImageProcess", e.toString());
            }
        }
        return success;
    }

    /**
     * 按帧分割图片比对
     */
    public final synchronized void detectDatum(ByteBuffer datum) {
        if (cutsCount > 0) {
            // The frame is rebuilt from the geometry set in configure, with step equal to width
            // and the full backing array as data, so configure must match the sampled frames.
            datum.position(0);
            FrameWrapper frame = new FrameWrapper();
            frame.setFormat(pixelFormat);
            frame.setWidth(width);
            frame.setHeight(height);
            frame.setDataPtr(datum.array());
            frame.setStep(width);
            frame.setDataLen(datum.array().length);

            ParamsHolder para = new ParamsHolder();
            para.setRotateDegree(frameOrientation);
            para.setRestoreDegree(rotation);
            para.setFlipedShow(mirror);
            para.setExpressionSwitch(true);
            processDatumFrame(frame, para);
        }
    }

    /**
     * 检测裸画面
     */
    public final synchronized boolean checkBareness(ByteBuffer pixl) {
        // The frame is built the same way as in detectDatum. With no detector loaded the method
        // returns false and does no further work.
        FrameWrapper frame = new FrameWrapper();
        frame.setFormat(pixelFormat);
        frame.setWidth(width);
        frame.setHeight(height);
        frame.setDataPtr(pixl.array());
        frame.setDataLen(pixl.array().length);
        frame.setStep(width);

        ParamsHolder para = new ParamsHolder();
        para.setRotateDegree(frameOrientation);
        para.setRestoreDegree(rotation);
        para.setFlipedShow(mirror);
        para.setExpressionSwitch(true);
        boolean ret = false;
        if (barenessDetect != null) {
            BarenessDetectInfo detectInfo = new BarenessDetectInfo();
            ret = barenessDetect.ProcessFrame(frame.getFrame(), para.getActiveParams(),
                    detectInfo);
            // When ret_state_ is 1, the callback fires, the snapshot is saved and the detector is
            // then released. Bareness checks stop after this point until loadBarenessModel
            // succeeds again.
            if (detectInfo.ret_state_ == 1) {
                if (detectBarnessCallback != null) {
                    detectBarnessCallback.onStart();
                }

                if (barenessPath != null) {
                    //采集NV21，转到RGB
                    byte[] data = YuvEditor.getDefault().ConvertNV21ToARGB(pixl.array(),
                            width, height);
                    //转到Android Bitmap
                    ByteBuffer buff = ByteBuffer.wrap(data);
                    buff = buff.order(ByteOrder.BIG_ENDIAN);
                    buff.position(0);

                    //转到ARGB bitmap
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap
                            .Config.ARGB_8888);
                    // The ARGB bytes are copied into the bitmap as raw pixels.
                    bitmap.copyPixelsFromBuffer(buff);

                    //按角度旋转
                    Matrix matrix = new Matrix();
                    // The snapshot is rotated by the configured rotation, and createBitmap is
                    // given the full source size with filtering on.
                    matrix.postRotate(rotation);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
                            true);

                    //存储+返回给上层.
                    String filename = barenessPath + "/" + System.currentTimeMillis() +
                            ".jpg";
                    File file = new File(filename);
                    boolean saveRet = ImageUtils.saveImage(bitmap, 70, file);
                    // barenessListener is notified only when the image save reports success.
                    if (saveRet && barenessListener != null) {
                        RecordInfo info = new RecordInfo();
                        barenessListener.onEvent(info);
                    }
                }

                barenessDetect.Release();
                barenessDetect = null;
            }
        }
        return ret;
    }

    public class ProcessHandler extends Handler {
        public ProcessHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Both messages read firstBuffer, which onFrame fills before posting each message.
            switch (msg.what) {
                case 1:
                    detectDatum(firstBuffer);
                    break;
                case 2:
                    checkBareness(firstBuffer);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 释放
     */
    public synchronized void release() {
        // Quitting the thread drops any messages still queued. The bareness detector is not freed
        // here; stopBarenessCheck does that.
        if (handlerThread != null) {
            handlerThread.quit();
            handler = null;
            handlerThread = null;
        }
        if (dataRecycle != null) {
            dataRecycle.Release();
            dataRecycle = null;
        }
        if (errorListener != null) {
            errorListener = null;
        }
        MDLog.i("ImageProcess", "ImageDetectProcess release !!!");
    }

    public void setErrorListener(StatusListener errorListener) {
        this.errorListener = errorListener;
    }
}
