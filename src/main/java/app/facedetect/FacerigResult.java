/*
 * Holds a FacerigV3Info created in the constructor and an optional VideoInfo.
 * FrameTrackingInfo.setRotation adopts that VideoInfo when it is non-null and rebuilds its face
 * list from it.
 */
package app.facedetect;

import com.welnotec.facerigv3.FacerigV3Info;
import com.welnotec.videoprocessor.VideoInfo;

public class FacerigResult {
    public FacerigV3Info facerigInfo;
    public VideoInfo videoInfo;

    public FacerigResult() {
        facerigInfo = new FacerigV3Info(); }

    public float[] getFacerigScores() {
        return facerigInfo.facerigV3_scores_;
    }

    public void setVideoInfo(VideoInfo videoinfo) {
        this.videoInfo = videoinfo;
    }
}
