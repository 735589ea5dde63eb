/*
 * Holds the parameter object for one kind of detection, chosen by currentType, and offers setters
 * that write into it. The constructor allocates only the objects for the chosen type and points
 * baseParams at the main one, so shared settings such as rotation and flip go to whichever object
 * that is. Each setter dereferences the field for its own type without a check, apart from
 * setUseTracking, so callers must match setters to the type they built. getActiveParams returns
 * the object for the current type.
 */
package app.facedetect;

import com.welnotec.BaseParams;
import com.welnotec.FaceParams;
import com.welnotec.bodylandmark.BodyLandmarkParams;
import com.welnotec.express.ExpressParams;
import com.welnotec.segmentation.SegmentationParams;
import com.welnotec.videoprocessor.VideoParams;

public class ParamsHolder {
  public BaseParams baseParams = null;
  public VideoParams videoParams = null;
  public FaceParams faceParams = null;
  public SegmentationParams segmentationParams = null;
  public BodyLandmarkParams bodyLandmarkParams = null;
  public ExpressParams expressParams;
  // 1: video, 2: face, 3: face params only, 4: segmentation, 5: body landmark, 6: express
  public int currentType = 1;

  /**
   * Builds the same objects as type 1, with one VideoParams serving as the video, face and base
   * settings.
   */
  public ParamsHolder() {
    videoParams = new VideoParams();
    baseParams = videoParams;
    // Because this assigns VideoParams to a FaceParams field, VideoParams is a FaceParams subtype,
    // and face setters on type 1 write into this same object.
    faceParams = videoParams;
    currentType = 1;
  }

  public ParamsHolder(int type) {
    currentType = type;
    // A type outside 1 to 6 matches no case, leaving every params field null, and getActiveParams
    // then returns null.
    switch (currentType) {
      case 1:
        videoParams = new VideoParams();
        baseParams = videoParams;
        faceParams = videoParams;
        break;
      case 2:
        faceParams = new FaceParams();
        baseParams = faceParams;
        break;
      case 3:
        // Type 3 creates only faceParams and leaves baseParams null, so the business-type, flip,
        // rotation and restore methods have no object to write to.
        faceParams = new FaceParams();
        break;
      case 4:
        segmentationParams = new SegmentationParams();
        baseParams = segmentationParams;
        break;
      case 5:
        bodyLandmarkParams = new BodyLandmarkParams();
        baseParams = bodyLandmarkParams;
        break;
      case 6:
        expressParams = new ExpressParams();
        baseParams = expressParams;
        break;
    }
  }

  /**
   * This setter and the other videoParams setters need type 1 or the no-argument constructor;
   * every other type leaves videoParams null.
   */
  public void setSkinSwitch(boolean skinSwitch) {
    videoParams.skin_switch_ = skinSwitch;
  }

  public void setExpressionSwitch(boolean expressionSwitch) {
    videoParams.expression_switch_ = expressionSwitch;
  }

  public void setEyeClassifySwitch(boolean eyeClassifySwitch) {
    videoParams.eye_classify_switch_ = eyeClassifySwitch;
  }

  public void setWarpLevel1(float warpLevel1) {
    videoParams.warp_level1_ = warpLevel1;
  }

  public void setWarpLevel2(float warpLevel2) {
    videoParams.warp_level2_ = warpLevel2;
  }

  public void setWarpType(int warpType) {
    videoParams.warp_type_ = warpType;
  }

  public void setVideoPoseEstimationType(int poseEstimationType) {
    videoParams.pose_estimation_type_ = poseEstimationType;
  }

  /**
   * Works for types 1, 2 and 3, which are the types that create faceParams.
   */
  public void setFacePoseEstimationType(int poseEstimationType) {
    faceParams.pose_estimation_type_ = poseEstimationType;
  }

  public void setAsynchronousFaceDetect(boolean asynchronous) {
    faceParams.asynchronous_face_detect_ = asynchronous;
  }

  public void setFov(double fov_) {
    faceParams.fov_ = fov_;
  }

  public void setZNear(double zNear_) {
    faceParams.zNear_ = zNear_;
  }

  public void setZFar(double zFar_) {
    faceParams.zFar_ = zFar_;
  }

  public void setBusinessType(int businessType) {
    // Writes to whichever object the constructor assigned to baseParams: the VideoParams,
    // FaceParams, SegmentationParams, BodyLandmarkParams or ExpressParams of types 1, 2, 4, 5 and
    // 6.
    baseParams.business_type_ = businessType;
  }

  public void setFlipedShow(boolean isFlipedShow) {
    baseParams.fliped_show_ = isFlipedShow;
  }

  public void setRotateDegree(int rotate_degree_) {
    baseParams.rotate_degree_ = rotate_degree_;
  }

  public void setRestoreDegree(int restore_degree_) {
    baseParams.restore_degree_ = restore_degree_;
  }

  public int getRestoreDegree() {
    // The getters also read baseParams, so they follow the same type rules as the setters above.
    return baseParams.restore_degree_;
  }

  public int getRotateDegree() {
    return baseParams.rotate_degree_;
  }

  public boolean isFlipedShow() {
    return baseParams.fliped_show_;
  }

  public VideoParams getVideoParams() {
    return videoParams;
  }

  public BaseParams getActiveParams() {
    // The local variable shadows the field, so case 3 names this.baseParams explicitly. For types
    // 1, 2, 4, 5 and 6, the result is the same object the baseParams field holds.
    BaseParams baseParams = null;
    switch (currentType) {
      case 1:
        baseParams = videoParams;
        break;
      case 2:
        baseParams = faceParams;
        break;
      case 3:
        baseParams = this.baseParams;
        break;
      case 4:
        baseParams = segmentationParams;
        break;
      case 5:
        baseParams = bodyLandmarkParams;
        break;
      case 6:
        baseParams = expressParams;
        break;
    }
    return baseParams;
  }

  public void setFaceAlignmentVersion(int face_alignment_version_) {
    videoParams.face_alignment_version_ = face_alignment_version_;
  }

  public void setFaceWarpGradualSwitch(boolean face_warp_gradual_switch_) {
    videoParams.face_warp_gradual_switch_ = face_warp_gradual_switch_;
  }

  public void setVideoMode(boolean videoMode_) {
    // Only type 4 creates segmentationParams.
    segmentationParams.video_mode_ = videoMode_;
  }

  public void setBeautySwitch(boolean beauty_switch__) {
    videoParams.beauty_switch_ = beauty_switch__;
  }

  public void setUseTracking(boolean use_tracking) {
    // The only setter with a null check: for any type other than 5, the value is dropped instead
    // of causing an exception.
    if (bodyLandmarkParams != null) {
      bodyLandmarkParams.use_tracking_ = use_tracking;
    }
  }

  public void setOriginLandmarks96(float[][] originLandmarks96_) {
    // This setter and setOrigFaceRect need type 6, the only type that creates expressParams; each
    // stores a reference to the caller's array rather than a copy.
    expressParams.origin_landmarks96_ = originLandmarks96_;
  }

  public void setOrigFaceRect(float[][] origFaceRect_) {
    expressParams.orig_face_rect_ = origFaceRect_;
  }

  public ExpressParams getExpressParams() {
    return expressParams;
  }
}
