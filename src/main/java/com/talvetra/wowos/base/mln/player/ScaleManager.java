package com.talvetra.wowos.base.mln.player;

import android.graphics.Matrix;

/**
 * The TextureView transform for a ScalableType. A TextureView stretches the video to the view, so
 * each matrix scales from that stretched picture.
 */
public class ScaleManager {
    private final Size mViewSize;
    private final Size mVideoSize;

    public ScaleManager(Size viewSize, Size videoSize) {
        mViewSize = viewSize;
        mVideoSize = videoSize;
    }

    /**
     * @return null for a type ScalableType does not define.
     */
    public Matrix getScaleMatrix(int scalableType) {
        float viewWidth = mViewSize.getWidth();
        float viewHeight = mViewSize.getHeight();
        float videoWidth = mVideoSize.getWidth();
        float videoHeight = mVideoSize.getHeight();
        switch (scalableType) {
            case ScalableType.NONE:
                // the video's own size, from the top left corner
                return getMatrix(videoWidth / viewWidth, videoHeight / viewHeight, 0, 0);
            case ScalableType.FIT_XY:
                return new Matrix();
            case ScalableType.FIT_CENTER:
            case ScalableType.CENTER_CROP:
                float fit = Math.min(viewWidth / videoWidth, viewHeight / videoHeight);
                float crop = Math.max(viewWidth / videoWidth, viewHeight / videoHeight);
                float scale = scalableType == ScalableType.FIT_CENTER ? fit : crop;
                return getMatrix(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight,
                        viewWidth / 2, viewHeight / 2);
            default:
                return null;
        }
    }

    private Matrix getMatrix(float sx, float sy, float px, float py) {
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy, px, py);
        return matrix;
    }
}
