/*
 * Keeps the crop frame mCrop in bitmap pixels and converts only at the edges. onDraw maps bitmap
 * to view with a fit-inside scale and centring offset. onTouchEvent divides finger movement by the
 * same scale before moving the frame. setImageBitmap and setAspectRatio both rebuild the frame
 * through resetDisplay, so they may be called in either order. getCroppedImage therefore cuts at
 * the bitmap's own resolution whatever the view's size.
 */
package com.talvetra.wowos.imagecrop.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talvetra.wowos.R;

/**
 * Shows a bitmap fitted to the view with a crop frame of the asked aspect ratio over it; the frame
 * starts as the largest one centred in the image and can be dragged. getCroppedImage cuts the
 * framed part out of the bitmap.
 */
public class ImageCropView extends View {

    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadePaint = new Paint();
    private final Matrix mMatrix = new Matrix();
    /** The crop frame, in bitmap pixels. */
    private final Rect mCrop = new Rect();
    private Bitmap mBitmap;
    private int mAspectX;
    private int mAspectY;
    private float mLastX;
    private float mLastY;

    public ImageCropView(Context context) {
        this(context, null);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mFramePaint.setColor(ContextCompat.getColor(context, R.color.album_crop_frame));
        mShadePaint.setColor(ContextCompat.getColor(context, R.color.album_crop_shade));
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        resetDisplay();
    }

    public void setAspectRatio(int aspectX, int aspectY) {
        mAspectX = aspectX;
        mAspectY = aspectY;
        resetDisplay();
    }

    /** Puts the frame back to the largest one of the aspect ratio, centred in the image. */
    public void resetDisplay() {
        if (mBitmap == null) {
            mCrop.setEmpty();
        } else {
            int w = mBitmap.getWidth();
            int h = mBitmap.getHeight();
            // Without a positive ratio on both sides the frame is the whole image.
            if (mAspectX > 0 && mAspectY > 0) {
                // Compares w/h with aspectX/aspectY by cross-multiplying in long, avoiding
                // division and int overflow. For example, 1000x600 at 1:1 gives 1000 > 600, so w
                // becomes 600 and the frame is (200, 0, 800, 600).
                if ((long) w * mAspectY > (long) h * mAspectX) {
                    w = (int) ((long) h * mAspectX / mAspectY);
                } else {
                    h = (int) ((long) w * mAspectY / mAspectX);
                }
            }
            int left = (mBitmap.getWidth() - w) / 2;
            int top = (mBitmap.getHeight() - h) / 2;
            mCrop.set(left, top, left + w, top + h);
        }
        invalidate();
    }

    public Bitmap getCroppedImage() {
        // Works in bitmap pixels, so the example frame above yields a 600x600 bitmap.
        return Bitmap.createBitmap(mBitmap, mCrop.left, mCrop.top, mCrop.width(), mCrop.height());
    }

    private float scale() {
        // Fit-inside factor: a 1000x600 bitmap in a 500x500 view gets min(0.5, 0.83) = 0.5 and is
        // drawn 500x300 at dy = 100. Both callers check mBitmap first.
        return Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null || mBitmap.isRecycled() || getWidth() == 0) {
            return;
        }
        float scale = scale();
        float dx = (getWidth() - mBitmap.getWidth() * scale) / 2;
        float dy = (getHeight() - mBitmap.getHeight() * scale) / 2;
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(dx, dy);
        canvas.drawBitmap(mBitmap, mMatrix, null);
        RectF frame = new RectF(mCrop);
        mMatrix.mapRect(frame);
        // Four shade bands: full width above and below the frame, then left and right only between
        // its top and bottom, so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), frame.top, mShadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), mShadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mShadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, mShadePaint);
        canvas.drawRect(frame, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float scale = scale();
            // View pixels become bitmap pixels: a 50 px drag at scale 0.5 moves the frame 100.
            int dx = Math.round((event.getX() - mLastX) / scale);
            int dy = Math.round((event.getY() - mLastY) / scale);
            // Clamps so the frame stays inside the bitmap; with the frame at 200..800 in width
            // 1000, dx lies in [-200, 200].
            dx = Math.max(-mCrop.left, Math.min(dx, mBitmap.getWidth() - mCrop.right));
            dy = Math.max(-mCrop.top, Math.min(dy, mBitmap.getHeight() - mCrop.bottom));
            mCrop.offset(dx, dy);
            invalidate();
        }
        // Updated on every event, ACTION_DOWN included, so the first move is measured from where
        // the touch began.
        mLastX = event.getX();
        mLastY = event.getY();
        // Returning true from ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }
}
