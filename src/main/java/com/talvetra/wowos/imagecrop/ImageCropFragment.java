/*
 * Lets the user crop and rotate one picture and writes the crop to a file. onActivityCreated reads
 * the arguments, loads the picture into mBitmap, shows it in imageCropView and wires the three
 * buttons. Rotation and saving run as WowoTaskExecutor tasks tagged with hashCode(), share
 * mBitmap, and hold rotateLock while they touch it. Outcomes reach the host through
 * ImageCropEventListener codes. onCreateView must run before onActivityCreated, because the init
 * steps use the views it finds.
 */
package com.talvetra.wowos.imagecrop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.core.glcore.util.BitmapPrivateProtocolUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.wowos.base.ui.WProcessDialog;
import com.talvetra.wowos.base.util.UIUtils;
import com.talvetra.wowos.base.util.WowoLog;
import com.talvetra.wowos.imagecrop.graphics.ImageCropView;
import com.dorviria.proxy.R;

import app.toast.BaseToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 图片裁切
 */
public class ImageCropFragment extends Fragment implements View.OnClickListener {

    public static final String KEY_ORIGINAL_BITMAP_URI = "KEY_ORIGINAL_BITMAP_URI";//原始图像 uri
    public static final String KEY_OUT_FILE_PATH = "KEY_OUT_FILE_PATH";//裁剪输出图像保存路径
    public static final String KEY_MAX_WIDTH = "KEY_MAX_WIDTH";//解码图像最大宽度
    public static final String KEY_MAX_HEIGHT = "KEY_MAX_HEIGHT";//解码图像最大高度
    public static final String KEY_ASPECT_X = "KEY_ASPECT_X";//裁剪区域宽
    public static final String KEY_ASPECT_Y = "KEY_ASPECT_Y";//裁剪区域高
    public static final String KEY_COMPRESS_FORMAT = "KEY_COMPRESS_FORMAT";//输出格式
    public static final String KEY_SAVE_QUALITY = "KEY_SAVE_QUALITY";//输出图像质量
    public static final String KEY_ROTATE = "KEY_ROTATE";//旋转角度
    public static final String KEY_SCALE = "KEY_SCALE";
    public static final String KEY_MIN_SIZE = "KEY_MIN_SIZE";//最小长或宽，单位：像素

    /**
     * Any compressFormat other than COMPRESS_FORMAT_JPEG is written as PNG in bitmapConvertToFile.
     */
    public static final int COMPRESS_FORMAT_JPEG = 0;//图片格式
    public static final int COMPRESS_FORMAT_PNG = 1;
    /**
     * Default decode bound for both width and height when the arguments give none.
     */
    public static final int SIZE_CROP_MAX = 960;

    public final static int IMAGE_SAVE_QUALITY = 85;//默认图像保存质量
    public ImageCropView imageCropView;//对外显示图像的View
    /**
     * Replaced by rotate() with the turned bitmap and by performSave with the cropped one;
     * recycled in onDestroy.
     */
    public Bitmap mBitmap = null;//图像对象，直接影响 imageCropView 的显示

    /**
     * Set by performSave so later taps on the save button return early instead of starting another
     * CropTask.
     */
    public boolean mSaving = false;
    public ImageView imRotate;
    public Button leftBottomBtn;
    public Button rightBottomBtn;
    /**
     * Start values only; initData overwrites both bounds from the arguments, with SIZE_CROP_MAX as
     * the default.
     */
    public int maxHeight = UIUtils.getScreenWidth() * 2;
    public int maxWidth = maxHeight;
    /**
     * 裁剪区域高
     */
    public int aspectY;
    /**
     * 裁剪区域宽
     */
    public int aspectX;
    /**
     * 原始图像 uri
     */
    public Uri originalBitmapUri;
    /**
     * 旋转的角度
     */
    public float rotate = 0.0f;
    /**
     * 对旋转界面的锁
     */
    public final Lock rotateLock = new ReentrantLock();

    /**
     * 图像压缩保存的质量，值为0-100
     */
    public int saveQuality;

    /**
     * 裁剪后的图像保存路径
     */
    public String outPath;

    /**
     * 裁剪的图像格式，值是PNG和JPEG两种
     */
    public int compressFormat;

    /**
     * 解码后图像的初始旋转角度
     */
    public int ratate;
    /**
     * Smallest width or height that checkImageSize accepts; getInt yields 0 when KEY_MIN_SIZE is
     * absent, so then every size passes.
     */
    public int minPix;

    /**
     * Implemented by the host context (see onAttach); path is outPath only with CROP_SUCCESS and
     * null with every other code.
     */
    public interface ImageCropEventListener {
        int CROP_SUCCESS = 0;//处理成功，返回图片路径
        int CROP_ERROR = 1;//处理失败
        int CROP_SIZE_ERROR = 2;//处理失败，尺寸不合格
        int CROP_CANCEL = 3;//用户取消操作

        void onCropImageFinish(int code, String path);
    }

    public View contentView;
    public ImageCropEventListener listener;

    /**
     * Reads the crop settings and loads mBitmap. BitmapPrivateProtocolUtil is asked first for a
     * bitmap at the uri's path; only when it gives null is the file decoded within maxWidth x
     * maxHeight and turned by KEY_ROTATE degrees. Any Throwable is logged and reported as
     * CROP_ERROR; a null bitmap also ends there, because checkImageSize then throws.
     */
    public void initData() {
        Bundle bundle = getArguments();
        originalBitmapUri = bundle.getParcelable(KEY_ORIGINAL_BITMAP_URI);
        outPath = bundle.getString(KEY_OUT_FILE_PATH);
        // Defaults of 1 and 1 give a square aspect.
        aspectX = bundle.getInt(KEY_ASPECT_X, 1);
        aspectY = bundle.getInt(KEY_ASPECT_Y, 1);

        saveQuality = bundle.getInt(KEY_SAVE_QUALITY, IMAGE_SAVE_QUALITY);

        maxWidth = bundle.getInt(KEY_MAX_WIDTH, SIZE_CROP_MAX);
        maxHeight = bundle.getInt(KEY_MAX_HEIGHT, SIZE_CROP_MAX);
        compressFormat = bundle.getInt(KEY_COMPRESS_FORMAT, COMPRESS_FORMAT_JPEG);
        ratate = bundle.getInt(KEY_ROTATE, 0);
        minPix = bundle.getInt(KEY_MIN_SIZE);
        try {
            mBitmap = BitmapPrivateProtocolUtil.getBitmap(originalBitmapUri.getPath());
            if (mBitmap == null) {

                mBitmap = decodeBitmap(originalBitmapUri, maxWidth, maxHeight);
                mBitmap = rotateBitmap(mBitmap, ratate);
            }
            checkImageSize();
        } catch (Throwable e) {
            WowoLog.e(e);
            if (listener != null) {
                listener.onCropImageFinish(ImageCropEventListener.CROP_ERROR, null);
            }
        }
    }

    /**
     * Shows a toast and sends CROP_SIZE_ERROR when either side is below minPix, but does not stop
     * initialization, so the bitmap is still displayed. Example: with minPix 300, a 1000x200
     * bitmap fails on its 200 side.
     */
    private void checkImageSize() {
        int w = mBitmap.getHeight();
        int h = mBitmap.getWidth();
        if (w < minPix || h < minPix) {
            BaseToast.show("\u56fe\u7247\u8fc7\u5c0f\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
            if (listener != null) {
                listener.onCropImageFinish(ImageCropEventListener.CROP_SIZE_ERROR, null);
            }
        }
    }

    /**
     * Needs contentView from onCreateView and mBitmap from initData, then passes the aspect pair
     * on to the crop view.
     */
    public void initView() {
        imageCropView = contentView.findViewById(R.id.image);
        imageCropView.setImageBitmap(mBitmap);
        imageCropView.setAspectRatio(aspectX, aspectY);

    }

    /**
     * Only inflates the layout and finds the rotate icon and both bottom buttons; data and
     * listeners are attached later in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(com.talvetra.wowos.R.layout.activity_image_crop, container, false);
        imRotate = contentView.findViewById(com.talvetra.wowos.R.id.rotate);
        leftBottomBtn = contentView.findViewById(com.talvetra.wowos.R.id.imagefactory_btn1);
        rightBottomBtn = contentView.findViewById(com.talvetra.wowos.R.id.imagefactory_btn2);
        return contentView;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        initEvent();
    }

    public ImageCropFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (ImageCropEventListener) context;
        } catch (ClassCastException e) {
            WowoLog.e(e);
        }
    }

    @Override  
    public void onStart() {  
        super.onStart();  
    }   
    @Override  
    public void onStop() {  
        super.onStop();  
    }   
    /**
     * Asks WowoTaskExecutor to cancel the tasks tagged with this fragment's hashCode() before
     * recycling mBitmap, which RotateTask and CropTask read.
     */
    @Override  
    public void onDestroy() {

        WowoTaskExecutor.cancleAllTasksByTag(hashCode());
        super.onDestroy();  
        if (mBitmap!=null){
            mBitmap.recycle();
        }
    }

    /**
     * The fragment itself handles all three clicks and tells them apart by view id in onClick.
     */
    private void initEvent() {
        imRotate.setOnClickListener(this);
        leftBottomBtn.setOnClickListener(this);
        rightBottomBtn.setOnClickListener(this);
    }

    /**
     * The hashCode() tag lets onDestroy cancel this task through the same tag.
     */
    private void performRotate() {
        WowoTaskExecutor.executeTask(0, hashCode(), new RotateTask(getActivity()));
    }

    /**
     * Turns mBitmap 90 degrees through rotate() while a progress dialog shows, then hands the new
     * bitmap to the crop view. The dialog exists only when an Activity was given, which the null
     * checks rely on.
     */
    public class RotateTask extends WowoTaskExecutor.Task<Object, Object, Object> {
        public WProcessDialog processDialog = null;

        public RotateTask(Activity activity) {
            if (activity != null) {
                processDialog = new WProcessDialog(activity);
            }
        }

        @Override
        public Object executeTask(Object... params) throws Exception {
            rotate();
            return null;
        }

        @Override
        public void onPreTask() {
            super.onPreTask();
            if (processDialog != null) {
                processDialog.show("\u5904\u7406\u4e2d...", true);
            }
        }

        /**
         * The view is reset before it receives the turned bitmap; any exception from dismissing
         * the dialog is swallowed.
         */
        @Override
        public void onTaskSuccess(Object result) {
            super.onTaskSuccess(result);
            imageCropView.resetDisplay();
            imageCropView.setImageBitmap(mBitmap);
            try {
                if (processDialog != null) {
                    processDialog.dismiss();
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Returns bitmap turned by ratate degrees, or bitmap itself when ratate is 0 or createBitmap
     * throws. createBitmap sizes its result to hold the turned image, so 90 degrees on 800x600
     * gives 600x800.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int ratate) {
        if (ratate == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(ratate);
        Bitmap resizedBitmap = null;

        try {
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception ex) {
            return bitmap;
        }

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.isRecycled();
        }
        return resizedBitmap;
    }

    /**
     * Decodes uri within maxWidth x maxHeight in two passes through the loop. Paths starting with
     * /asset/ are read from the app's assets, others through the ContentResolver. On
     * OutOfMemoryError with maxHeight above 640 it calls System.gc() and retries with 640 x 640;
     * that retry cannot recurse again because 640 is not above 640. Other errors are rethrown.
     */
    private Bitmap decodeBitmap(Uri uri, int maxWidth, int maxHeight) throws Throwable {
        InputStream in = null;
        try {

            String imgPath = uri.getPath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            Bitmap bmp = null;

            // 第一次只解码尺寸并计算采样率，第二次解码图像
            while (true) {
                if (imgPath.startsWith("/asset/")) {
                    // Skips the seven-character prefix, so /asset/img/a.jpg opens img/a.jpg.
                    int si = imgPath.indexOf("/asset/") + 7;
                    String assetPath = imgPath.substring(si, imgPath.length());
                    in = getActivity().getAssets().open(assetPath);
                } else {
                    in = getActivity().getContentResolver().openInputStream(uri);
                }
                // In the bounds pass this returns null and only fills outWidth and outHeight; in
                // the second pass it returns the sampled bitmap.
                bmp = BitmapFactory.decodeStream(in, null, options);
                if (!options.inJustDecodeBounds) {
                    break;
                }

                // Also capped by the fields, which matters on the 640 retry when the fields are
                // larger.
                int dstWidth = Math.min(maxWidth, this.maxWidth);
                int dstHeight = Math.min(maxHeight, this.maxHeight);

                // longside selects the side whose size is farther from its bound to set the sample
                // ratio.
                boolean longside = false;
                if (Math.abs(options.outHeight - dstHeight) >= Math.abs(options.outWidth - dstWidth)) {
                    longside = true;
                }

                options.inJustDecodeBounds = false;

                // Sampling applies only when the image has at least as many pixels as the target.
                // Example: 4000x3000 against 960x960 is farther off in width (3040 against 2040),
                // so inSampleSize = 4000 / 960 = 4 by integer division, giving about 1000x750.
                // Smaller images keep the default sample size and decode at full size.
                if ((options.outWidth * options.outHeight) >= (dstWidth * dstHeight)) {
                    double dst = longside ? ((double) (options.outHeight / dstHeight)) : (options.outWidth / dstWidth);
                    options.inSampleSize = (int) dst;
                }
                // The bounds pass used up this stream, so it is closed and the next pass opens a
                // fresh one; the final stream is closed in finally.
                in.close();
            }
            return bmp;
        } catch (Throwable e) {
            if ((e instanceof OutOfMemoryError) && maxHeight > 640) {
                System.gc();
                return decodeBitmap(uri, 640, 640);
            }
            throw e;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException iex) {

                }
            }
        }
    }

    /**
     * The rotate icon starts RotateTask, the first bottom button sends CROP_CANCEL, and the second
     * starts saving.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case com.talvetra.wowos.R.id.rotate:
                performRotate();
                break;
            case com.talvetra.wowos.R.id.imagefactory_btn1:
                if (listener != null) {
                    listener.onCropImageFinish(ImageCropEventListener.CROP_CANCEL, null);
                }
                break;
            case com.talvetra.wowos.R.id.imagefactory_btn2:
                performSave();
                break;
        }

    }

    /**
     * Takes the crop from the view and stores it in mBitmap before CropTask writes mBitmap, so the
     * saved file holds only the cropped area.
     */
    public void performSave() {
        if (mSaving) {
            return;
        }

        mSaving = true;
        mBitmap = imageCropView.getCroppedImage();
        WowoTaskExecutor.executeTask(0, hashCode(), new CropTask(getActivity()));

    }

    /**
     * Writes mBitmap to outPath behind a progress dialog, then reports CROP_SUCCESS with outPath,
     * or CROP_ERROR when the write returned null.
     */
    public class CropTask extends WowoTaskExecutor.Task<Object, Object, Object> {
        public WProcessDialog processDialog;

        public CropTask(Activity activity) {
            processDialog = new WProcessDialog(activity);
        }

        @Override
        public Object executeTask(Object... params) {
            return bitmapConvertToFile(mBitmap);
        }

        @Override
        public void onPreTask() {
            super.onPreTask();
            if (processDialog != null) {
                processDialog.show("\u56fe\u7247\u88c1\u5207\u4e2d...", true);
            }
        }

        @Override
        public void onTaskSuccess(Object result) {
            super.onTaskSuccess(result);
            try {
                if (processDialog != null && processDialog.isShowing()) {
                    processDialog.dismiss();
                }
                if (listener != null) {
                    listener.onCropImageFinish(result != null ? ImageCropEventListener.CROP_SUCCESS : ImageCropEventListener.CROP_ERROR, result != null ? outPath : null);
                }
            } catch (Exception e) {

            }
        }

        /**
         * Returns the written file, or null when opening or compressing throws. rotateLock stops
         * rotate() from swapping and recycling the bitmap during the write. The stream is closed
         * after the lock is released, and close errors are ignored.
         */
        public File bitmapConvertToFile(Bitmap bitmap) {
            File file = null;
            FileOutputStream os = null;
            try {
                try {
                    rotateLock.lock();
                    file = new File(outPath);
                    os = new FileOutputStream(file);
                    Bitmap.CompressFormat format;
                    if (compressFormat == COMPRESS_FORMAT_JPEG) {
                        format = Bitmap.CompressFormat.JPEG;
                    } else {
                        format = Bitmap.CompressFormat.PNG;
                    }
                    bitmap.compress(format, saveQuality, os);

                    os.flush();
                } catch (Exception e) {
                    WowoLog.e(e);
                    file = null;
                }
            } finally {
                rotateLock.unlock();
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception e) {
                    }
                }
            }
            return file;
        }

    }

    /**
     * Turns mBitmap 90 degrees clockwise under rotateLock and recycles the old bitmap; on an
     * Exception mBitmap stays as it was. The rotate field steps through 90, 180 and 270, then back
     * to 0.
     */
    public void rotate() {
        try {
            rotateLock.lock();
            rotate += 90;
            if (rotate >= 360.0F) {
                rotate = 0.0f;
            }
            Matrix matrix = new Matrix();
            matrix.setRotate(90, 0.5f, 0.5f);
            Bitmap newMap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
            // mBitmap points to the new bitmap before the old one is recycled, so it never refers
            // to a recycled bitmap.
            Bitmap orimapCrop = mBitmap;
            mBitmap = newMap;
            orimapCrop.recycle();
            System.gc();
        } catch (Exception ex) {
            WowoLog.e(ex);
        } finally {
            rotateLock.unlock();
        }
    }
}
