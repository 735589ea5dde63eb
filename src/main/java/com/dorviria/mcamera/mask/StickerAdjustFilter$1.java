/*
 * Receives gesture-detection results for the owning StickerAdjustFilter. A non-empty box list is
 * stored on the filter, and each qualifying box adds a gesture mask model and notifies the
 * optional gesture listener. A null or empty result clears the stored boxes and reports a missed
 * gesture to the tracking filter.
 */
package com.dorviria.mcamera.mask;

import android.text.TextUtils;

import app.facedetect.BoxList;
import com.dorviria.mcamera.mask.gesture.CVDetector;
import com.welnotec.MMBox;

public class StickerAdjustFilter$1 implements CVDetector.GestureDetectorListener {
    public final StickerAdjustFilter outer;

    public StickerAdjustFilter$1(StickerAdjustFilter outer) {
        this.outer = outer;
    }

    @Override
    public void gestureDetect(BoxList boxes) {
        if (boxes != null && boxes.getBoxes() != null && boxes.getBoxes().length > 0) {
            outer.mmcvBoxes = boxes;

            for(MMBox box : boxes.getBoxes()){
                String gestureType = box.class_name_;
                // A box is used only when its class index is above 0 and its class name is
                // non-empty, and one result can trigger several gestures.
                if(box.class_index_ > 0 && !TextUtils.isEmpty(gestureType)){
                    outer.addGestureMaskModel( gestureType );
                    if ( outer.gestureDetectedListener != null ){
                        outer.gestureDetectedListener.gestureDetected(gestureType);
                    }
                }
            }
        } else {
            outer.mmcvBoxes = null;
            if (outer.mGestureTrackingFilter != null) {
                outer.mGestureTrackingFilter.gestureMiss();
            }
        }
    }
}
