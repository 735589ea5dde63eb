package app.camera3.api;

import com.dorviria.mcamera.mask.MaskModel;

/**
 * The mask (effect) side of a camera controller, from CameraController.getFilterConfig.
 */
public interface FilterInfo {
    boolean setMask(MaskModel maskModel);

    boolean setCustomMask(int type, MaskModel maskModel);

    void clearMask();
}
