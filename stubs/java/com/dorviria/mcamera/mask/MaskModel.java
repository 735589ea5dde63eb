// Stand-in for the camera SDK's mask model (com.dorviria.mcamera): a data holder read from an effect
// folder's params.txt (JSON) by MaskModelLoader.
package com.dorviria.mcamera.mask;

import java.util.ArrayList;
import java.util.List;

public class MaskModel {
    public static class AdditionalInfo {
        public boolean animojiDetectEnable;
        public int faceAlignmentVersion;

        public boolean isAnimojiDetectEnable() {
            return animojiDetectEnable;
        }

        public int getFaceAlignmentVersion() {
            return faceAlignmentVersion;
        }
    }

    public String name;
    public int wrapType;
    public float faceScale = -1f;
    public float faceFacialFeatureScale = -1f;
    public int modelType;
    public Object beautyFace;
    public AdditionalInfo additionalInfo;
    public List<Mask> distortionList = new ArrayList<>();
    public List<Sticker> stickers = new ArrayList<>();

    public int getWrapType() {
        return wrapType;
    }

    public List<Mask> getDistortionList() {
        return distortionList;
    }

    public float getFaceScale() {
        return faceScale;
    }

    public float getFaceFacialFeatureScale() {
        return faceFacialFeatureScale;
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public Object getBeautyFace() {
        return beautyFace;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }
}
