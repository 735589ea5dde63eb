// Stand-in for the camera SDK's sticker filter (com.dorviria.mcamera; only its anonymous inner
// classes are in the tree): no sticker is drawn (a GL renderer); it keeps the settings, listeners
// and masks it is given.
package com.dorviria.mcamera.mask;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;

public class StickerAdjustFilter extends BasicFilter {
    public interface StickerMaskFinishListener {
        void stickerRenderFinished(int type, Sticker sticker);
    }

    public boolean useStickerOptimization;
    public int scaleWidth;
    public int scaleHeight;
    public boolean frontCamera;
    public float bigEye;
    public float thinFace;
    public StickerMaskFinishListener finishListener;
    public StickerBlendFilter.StickerStateChangeListener stateChangeListener;
    public final List<MaskModel> masks = new ArrayList<>();

    public StickerAdjustFilter() {
    }

    public StickerAdjustFilter(Context context) {
    }

    public void setIsUseStickerOptimization(boolean use) {
        useStickerOptimization = use;
    }

    public void setScaleWidth(int width) {
        scaleWidth = width;
    }

    public void setScaleHeight(int height) {
        scaleHeight = height;
    }

    public void setDefaultCameraDirection(boolean front) {
        frontCamera = front;
    }

    public void setFinishListener(StickerMaskFinishListener listener) {
        finishListener = listener;
    }

    public void setStickerStateChangeListener(StickerBlendFilter.StickerStateChangeListener listener) {
        stateChangeListener = listener;
    }

    public void setBigEye(float level) {
        bigEye = level;
    }

    public void setThinFace(float level) {
        thinFace = level;
    }

    public void addMaskModel(MaskModel model) {
        masks.add(model);
    }

    public void clearMaskWithModelType(int type) {
        masks.removeIf(mask -> mask.getModelType() == type);
    }

    public void clearMaskFilters() {
        masks.clear();
    }

    public void releaseSoundPlayer() {
    }

    public void stopGestureDetect() {
    }
}
