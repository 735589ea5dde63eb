package app.camera3.helper;

import com.dorviria.mcamera.mask.MaskModel;
import com.dorviria.mcamera.mask.StickerAdjustFilter;

import app.camera3.filter.FilterChainController;
import app.video.recorder.VideoRecorder;

/**
 * Puts a mask model on the sticker filter and works out the face and beauty values it asks for.
 */
public class MaskHelper {
    /**
     * Shows the model as type modelType on the sticker filter (clearing that type's mask first when
     * clearOthers) and returns, by index: 0 wrap type, 1 facial feature scale, 2 face scale, 3 skin
     * level, 4 lighting level (negative: keep the current value), 5 body beauty on (positive), 6 skin
     * smoothing on (positive). A model with a beauty face uses beautyLevel for skin and lighting.
     */
    public static float[] prepareMask(MaskModel model, StickerAdjustFilter stickerFilter,
            FilterChainController controller, float beautyLevel, int modelType, boolean clearOthers) {
        if (clearOthers) {
            stickerFilter.clearMaskWithModelType(modelType);
        }
        model.setModelType(modelType);
        stickerFilter.addMaskModel(model);
        boolean beauty = hasBeautyFace(model);
        return new float[]{
                model.getWrapType(),
                model.getFaceFacialFeatureScale(),
                model.getFaceScale(),
                beauty ? beautyLevel : -1f,
                beauty ? beautyLevel : -1f,
                model.getWrapType() > 0 ? 1f : 0f,
                beauty ? 1f : 0f
        };
    }

    public static boolean hasBeautyFace(MaskModel model) {
        return model != null && model.getBeautyFace() != null;
    }

    /**
     * Shows a mask of an app-defined type over the current ones, with the face values it carries.
     */
    public static void applyCustomMask(MaskModel model, StickerAdjustFilter stickerFilter,
            VideoRecorder recorder, FilterChainController controller) {
        stickerFilter.clearMaskWithModelType(model.getModelType());
        stickerFilter.addMaskModel(model);
        if (model.getWrapType() > 0) {
            recorder.setFaceWrapType(model.getWrapType());
        }
        if (model.getFaceScale() >= 0) {
            recorder.setFaceScale(model.getFaceScale());
        }
    }
}
