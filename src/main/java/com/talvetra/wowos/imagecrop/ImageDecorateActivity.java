/*
 * Hosts an image-crop screen: it collects crop settings from the launching Intent into an
 * ImageFactoryHandler, hands them to an ImageCropFragment as arguments, and turns the fragment's
 * finish callback into an activity result. onCreate reads the Intent first and then applies any
 * saved state, so values saved by onSaveInstanceState override the Intent's. The handler is the
 * one shared state that readParams, restoreInstance, showCrop and onSaveInstanceState all read or
 * write. The fragment is added only when none is already in the container, so after recreation the
 * restored fragment is kept.
 */
package com.talvetra.wowos.imagecrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.wowos.R;

import com.talvetra.wowos.base.util.PathUtil;

import java.io.File;

public class ImageDecorateActivity extends AppCompatActivity implements
        ImageCropFragment.ImageCropEventListener {

    /**
     * Result codes passed to setResult when the crop fails. The success path uses RESULT_OK and
     * cancel uses RESULT_CANCELED instead.
     */
    public static final int ACTIVITY_RESULT_CROP_ERROR = 1000;
    public static final int ACTIVITY_RESULT_SAVE_ERROR = 1001;
    public static final int ACTIVITY_RESULT_IMAGE_LOAD_ERROR = 1002;
    public static final int ACTIVITY_RESULT_SIZE_ERROR = 1003;

    /**
     * activity接口：最小大小，单位px.
     * 不传默认为0，即没有最小限制
     */
    public static final String EXTAR_MIN_SIZE = "minsize";

    /**
     * activity接口：最大宽度，单位px  不传默认为960
     */
    public static final String EXTAR_MAX_WIDTH = "maxwidth";

    /**
     * activity接口：最大高度，单位px  不传默认为960
     */
    public static final String EXTAR_MAX_HEIGHT = "maxheight";


    /**
     * 传入的bitmap参数
     */
    public static final String EXTRA_BITMAP_DATA = "data";

    /**
     * CROP时  待编辑图片的文件路径  string
     */
    public static final String EXTRA_INPUT_FILE_PATH = "inputFilePath";

    /**
     * Path where the cropped image is written. On success the same key carries the output path
     * back in the result Intent.
     */
    public static final String EXTRA_OUTPUT_FILE_PATH = "outputFilePath";

    public static final String EXTRA_ASPECT_X = "aspectX";

    public static final String EXTRA_ASPECT_Y = "aspectY";

    /**
     * crop的x轴分辨率
     */
    public static final String EXTRA_OUTPUT_X = "outputX";

    /**
     * crop的y轴分辨率
     */
    public static final String EXTRA_OUTPUT_Y = "outputY";

    /**
     * 图片是否进行缩放
     */
    public static final String EXTRA_SCALE = "scale";

    /**
     * 是否上移缩放
     */
    public static final String EXTRA_SCALE_UP_IF_NEEDED = "scaleUpIfNeeded";

    public static final String EXTRA_SAVE_QUALITY = "saveQuality";

    public static final String EXTRA_COMPRESS_FORMAT = "compress_format";

    /**
     * Values for compressFormat. JPEG is the default both when the Intent lacks the extra and when
     * saved state lacks it.
     */
    public static final int COMPRESS_FORMAT_JPEG = 0;

    public static final int COMPRESS_FORMAT_PNG = 1;

    /**
     * Used as both the width and the height limit when the Intent gives no max values.
     */
    public static final int SIZE_CROP_MAX = 960;  // 默认的最大宽高

    public ImageFactoryHandler imageFactoryHandler = null;
    /**
     * Set in onDestroy and read through isDestroyed, so fragment callbacks that arrive late are
     * ignored.
     */
    public boolean destroyed = false;

    /**
     * Fills the handler from the Intent extras. When there are no extras, every field keeps its
     * Java default except filterImageUri, which is always copied from originalBitmapUri at the
     * end.
     */
    private void readParams(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            imageFactoryHandler.dataBitmap = extras.getParcelable(EXTRA_BITMAP_DATA);
            imageFactoryHandler.aspectX = extras.getInt(EXTRA_ASPECT_X);
            imageFactoryHandler.aspectY = extras.getInt(EXTRA_ASPECT_Y);
            imageFactoryHandler.mOutputX = extras.getInt(EXTRA_OUTPUT_X);
            imageFactoryHandler.mOutputY = extras.getInt(EXTRA_OUTPUT_Y);
            imageFactoryHandler.scale = extras.getBoolean(EXTRA_SCALE, true);
            imageFactoryHandler.scaleUp = extras.getBoolean(EXTRA_SCALE_UP_IF_NEEDED, true);
            imageFactoryHandler.saveQuality = extras.getInt(EXTRA_SAVE_QUALITY, 85);
            imageFactoryHandler.compressFormat = extras.getInt(EXTRA_COMPRESS_FORMAT, ImageDecorateActivity.COMPRESS_FORMAT_JPEG);

            // An empty or missing output path falls back to a temp file named from the current
            // time, e.g. 123456.jpg_ inside Configs.getTempEditImageHome().
            String saveFilePath = (String) extras.get(EXTRA_OUTPUT_FILE_PATH);
            if (PathUtil.isEmpty((CharSequence) saveFilePath)) {
                String fileName = System.currentTimeMillis() + ".jpg_";
                saveFilePath = new File(Configs.getTempEditImageHome(), fileName).getAbsolutePath();
            }
            imageFactoryHandler.outputFilePath = saveFilePath;
            imageFactoryHandler.minPix = extras.getInt(EXTAR_MIN_SIZE, 0);
            imageFactoryHandler.maxWidth = extras.getInt(EXTAR_MAX_WIDTH, SIZE_CROP_MAX);
            imageFactoryHandler.maxHeight = extras.getInt(EXTAR_MAX_HEIGHT, SIZE_CROP_MAX);

            // A negative minimum is clamped to 0, which per the key's own comment means no minimum
            // limit.
            if (imageFactoryHandler.minPix < 0) {
                imageFactoryHandler.minPix = 0;
            }

            String inputFilePath = extras.getString(EXTRA_INPUT_FILE_PATH);
            // The data URI comes from getIntent(), not from the intent parameter. The file path
            // extra is only a fallback when no URI was sent.
            imageFactoryHandler.originalBitmapUri = getIntent().getData();

            if (imageFactoryHandler.originalBitmapUri == null) {
                // With no file path, new File(null) throws, the exception is caught, and
                // originalBitmapUri stays null.
                try {
                    imageFactoryHandler.originalBitmapUri = Uri.fromFile(new File(inputFilePath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Any failure reading EXIF, including a null path, is swallowed. rotate then keeps its
            // default of 0.
            try {
                ExifInterface exif = new ExifInterface(inputFilePath);
                imageFactoryHandler.rotate = getDispalyRotation(exif.getAttributeInt("Orientation", 1));
            } catch (Exception e) {
            }
        }

        imageFactoryHandler.filterImageUri = imageFactoryHandler.originalBitmapUri;
    }

    /**
     * Runs only when the bundle carries the flag that onSaveInstanceState writes. A null URI in
     * the bundle does not clear the value already read from the Intent. rotate and dataBitmap are
     * not read here, so they keep their readParams values.
     */
    private void restoreInstance(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getBoolean("from_saveinstance", false)) {
            imageFactoryHandler.aspectX = savedInstanceState.getInt(EXTRA_ASPECT_X);
            imageFactoryHandler.aspectY = savedInstanceState.getInt(EXTRA_ASPECT_Y);
            imageFactoryHandler.mOutputX = savedInstanceState.getInt("mOutputX");
            imageFactoryHandler.mOutputY = savedInstanceState.getInt("mOutputY");
            imageFactoryHandler.scale = savedInstanceState.getBoolean(EXTRA_SCALE);
            imageFactoryHandler.scaleUp = savedInstanceState.getBoolean("scaleUp");
            imageFactoryHandler.saveQuality = savedInstanceState.getInt(EXTRA_SAVE_QUALITY);
            imageFactoryHandler.compressFormat = savedInstanceState.getInt(EXTRA_COMPRESS_FORMAT, COMPRESS_FORMAT_JPEG);
            imageFactoryHandler.minPix = savedInstanceState.getInt("minPix");
            imageFactoryHandler.maxWidth = savedInstanceState.getInt("maxWidth");
            imageFactoryHandler.maxHeight = savedInstanceState.getInt("maxHeight");

            Uri originalUri = savedInstanceState.getParcelable("originalBitmapUri");
            if (originalUri != null) {
                imageFactoryHandler.originalBitmapUri = originalUri;
            }
            Uri filterUri = savedInstanceState.getParcelable("filterImageUri");
            if (filterUri != null) {
                imageFactoryHandler.filterImageUri = filterUri;
            }
            imageFactoryHandler.outputFilePath = savedInstanceState.getString("outputFilePath");
        }
    }

    /**
     * Copies the handler's crop settings into KEY_-prefixed fragment arguments and adds the
     * fragment to the tabcontent container. The fragment reads its settings from these arguments,
     * not from the handler.
     */
    private void showCrop() {
        ImageCropFragment imageCropFragment = new ImageCropFragment();
        Bundle arguments = new Bundle();

        arguments.putParcelable("KEY_ORIGINAL_BITMAP_URI",
                imageFactoryHandler.originalBitmapUri);
        arguments.putString("KEY_OUT_FILE_PATH",
                imageFactoryHandler.outputFilePath);
        arguments.putInt("KEY_ASPECT_X", imageFactoryHandler.aspectX);
        arguments.putInt("KEY_ASPECT_Y", imageFactoryHandler.aspectY);
        arguments.putBoolean("KEY_SCALE", imageFactoryHandler.scale);
        arguments.putInt("KEY_SAVE_QUALITY", imageFactoryHandler.saveQuality);
        arguments.putInt("KEY_COMPRESS_FORMAT",
                imageFactoryHandler.compressFormat);
        arguments.putInt("KEY_MAX_WIDTH", imageFactoryHandler.maxWidth);
        arguments.putInt("KEY_MAX_HEIGHT", imageFactoryHandler.maxHeight);
        arguments.putInt("KEY_MIN_SIZE", imageFactoryHandler.minPix);
        arguments.putInt("KEY_ROTATE", imageFactoryHandler.rotate);
        imageCropFragment.setArguments(arguments);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.tabcontent, imageCropFragment);
        VdsAgent.onFragmentTransactionAdd(transaction, R.id.tabcontent, imageCropFragment, transaction);
        transaction.commit();
    }

    /**
     * Also reports true while the activity is finishing. This makes onCropImageFinish ignore
     * results that arrive after finish() has been called.
     */
    @Override
    public boolean isDestroyed() {
        return destroyed || isFinishing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagefactory);

        // The handler must exist before readParams and restoreInstance run, because both write
        // straight into its fields.
        imageFactoryHandler = new ImageFactoryHandler();
        readParams(getIntent());
        if (savedInstanceState != null) {
            restoreInstance(savedInstanceState);
        }

        // After recreation the fragment manager restores the existing fragment into tabcontent, so
        // this check stops a second crop fragment being stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.tabcontent) == null) {
            showCrop();
        }
    }

    @Override
    public void onCropImageFinish(int resultCode, String outputPath) {
        if (isDestroyed()) {
            return;
        }
        switch (resultCode) {
            case CROP_SUCCESS:
                Intent intent = new Intent();
                intent.putExtra(EXTRA_OUTPUT_FILE_PATH, outputPath);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case CROP_ERROR:
                setResult(ACTIVITY_RESULT_CROP_ERROR);
                finish();
                break;
            case CROP_SIZE_ERROR:
                setResult(ACTIVITY_RESULT_SIZE_ERROR);
                finish();
                break;
            case CROP_CANCEL:
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped if the process saves state before onCreate has created the handler. In that case
        // the flag is not written, and restoreInstance does nothing on the next start.
        if (imageFactoryHandler != null) {
            outState.putBoolean("from_saveinstance", true);
            // An aspect value of 0 is saved as 1. For example, aspectX 0 becomes 1 after a
            // restore, so restored state never carries a zero aspect.
            int tempint = imageFactoryHandler.aspectX;
            outState.putInt(EXTRA_ASPECT_X, tempint == 0 ? 1 : tempint);
            tempint = imageFactoryHandler.aspectY;
            outState.putInt(EXTRA_ASPECT_Y, tempint == 0 ? 1 : tempint);
            outState.putInt("mOutputX", imageFactoryHandler.mOutputX);
            outState.putInt("mOutputY", imageFactoryHandler.mOutputY);
            outState.putBoolean(EXTRA_SCALE, imageFactoryHandler.scale);
            outState.putBoolean("scaleUp", imageFactoryHandler.scaleUp);
            outState.putInt(EXTRA_SAVE_QUALITY, imageFactoryHandler.saveQuality);
            outState.putInt(EXTRA_COMPRESS_FORMAT, imageFactoryHandler.compressFormat);
            outState.putInt("minPix", imageFactoryHandler.minPix);
            outState.putInt("maxWidth", imageFactoryHandler.maxWidth);
            outState.putInt("maxHeight", imageFactoryHandler.maxHeight);
            outState.putParcelable("originalBitmapUri", imageFactoryHandler.originalBitmapUri);
            outState.putParcelable("filterImageUri", imageFactoryHandler.filterImageUri);
            outState.putString("outputFilePath", imageFactoryHandler.outputFilePath);
            // Saved under "rotate", but restoreInstance never reads this key back.
            outState.putInt("rotate", imageFactoryHandler.rotate);
        }
    }

    /**
     * Mutable holder for every crop setting, shared by the activity's methods. Its public fields
     * are filled by readParams and restoreInstance and read by showCrop and onSaveInstanceState.
     */
    public class ImageFactoryHandler {
        public Bitmap dataBitmap;
        public int aspectX;
        public int aspectY;
        public int mOutputX;
        public int mOutputY;
        public boolean scale;
        public boolean scaleUp;
        public int saveQuality;
        public int compressFormat;
        public String outputFilePath;
        public int minPix;
        public int maxWidth;
        public int maxHeight;
        public Uri originalBitmapUri;
        public Uri filterImageUri;
        /**
         * Clockwise degrees derived from the EXIF orientation, forwarded to the fragment as
         * KEY_ROTATE.
         */
        public int rotate;
    }

    /**
     * Converts an EXIF orientation tag to 0, 90, 180 or 270 degrees. Flip and transpose values,
     * like normal and undefined, fall through to 0. For example, ORIENTATION_ROTATE_270 yields
     * 270.
     */
    private int getDispalyRotation(int attributeInt) {
        int rotate = 0;
        switch (attributeInt) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;
            case ExifInterface.ORIENTATION_NORMAL:
            case ExifInterface.ORIENTATION_UNDEFINED:
            default:
                rotate = 0;
                break;
        }
        return rotate;
    }
}
