/*
 * Collects one frame's tracking results around a VideoInfo and derives per-face FaceData objects
 * plus flat per-face arrays from it. setRotation and reset both lead to updateFaces, which
 * rebuilds the faces list and the matrix, rect and landmark arrays from videoInfo.facesinfo_, and
 * can replace landmarks with warped ones. The warp-point setters write both to this object and to
 * videoInfo, and updateFaces copies them back from videoInfo. Arrays are shared by reference with
 * the SingleFaceInfo and FaceAttribute objects.
 */
package app.facedetect;

import com.welnotec.SingleFaceInfo;
import com.welnotec.beauty.BodyWarpInfo;
import com.welnotec.videoprocessor.FaceAttribute;
import com.welnotec.videoprocessor.VideoInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FrameTrackingInfo {

    public boolean initialized = false;
    public int sourceType = 0;
    public int imageWidth = 0;
    public int imageHeight = 0;
    public int stride = 0;
    public float[][] modelviewMatrices;
    public float[][] projectionMatrices;
    public float[][] faceRects;
    public float[][] orig96Landmarks;
    public float[][] landmarks96s;
    public float[][] origFaceRects;
    public float[] srcWarpPoints;
    public float[] dstWarpPoints;
    /**
     * Rebuilt by each updateFaces; entry i corresponds to videoInfo.facesinfo_[i].
     */
    public List<FaceData> faces = new ArrayList<>();
    public BodyWarpInfo bodyWarpInfo;
    public boolean tracking = true;
    public FacerigResult rotation;
    public byte[] data;
    public byte[][] features;
    /**
     * Starts as an empty VideoInfo so getFaceCount and updateFaces have an object to read before
     * setRotation supplies one.
     */
    public VideoInfo videoInfo = new VideoInfo();

    public FrameTrackingInfo() {

    }

    /**
     * A null result, or one whose videoInfo is null, only stores the reference and keeps the
     * previous videoInfo and face list. Otherwise the new VideoInfo replaces the old one, and
     * reset rebuilds the faces with beautyType 0, so the detected landmarks are kept.
     */
    public void setRotation(FacerigResult facerigresult) {

        this.rotation = facerigresult;
        if (this.rotation != null) {
            VideoInfo tmp = this.rotation.videoInfo;
            if (tmp != null) {
                videoInfo = tmp;
                reset();
            }
        }
    }

    public BodyWarpInfo getBodyWarpInfo(){
        return this.bodyWarpInfo;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public float[][] getOrigFaceRects() {
        return this.origFaceRects;
    }

    public float[][] getOrig96Landmarks() {
        return this.orig96Landmarks;
    }

    public FacerigResult getRotation() {
        return this.rotation;
    }

    public float[] getSrcWarpPoints() {
        return this.srcWarpPoints;
    }

    public VideoInfo getVideoInfo() {
        return this.videoInfo;
    }

    public int getImageHeight() {
        return this.imageHeight;
    }

    public boolean hasBodyWarp(){
        if (this.bodyWarpInfo == null){
            return false;
        }
        // True only when both point arrays are present; one array alone does not count.
        return !(this.bodyWarpInfo.src_warp_points_ == null || this.bodyWarpInfo.dst_warp_points_ == null);
    }

    public boolean isTracking() {
        return this.tracking;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void consumeFeatures(byte[] features) {

    }

    public float[] getDstWarpPoints() {
        return this.dstWarpPoints;
    }

    public float[][] getFaceRects() {
        return this.faceRects;
    }

    public int getStride() {
        return this.stride;
    }

    /**
     * Counts from videoInfo rather than from the faces list, so the result can differ from
     * faces.size() if videoInfo changed after the last updateFaces.
     */
    public int getFaceCount() {
        return (videoInfo.facesinfo_ != null ? videoInfo.facesinfo_.length : 0);
    }

    public void setSrcWarpPoints(float[] points) {
        this.srcWarpPoints = points;
        videoInfo.src_warp_points_ = points;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * An index past the end falls back to face 0, and an empty list gives null. For example, with
     * 2 faces, index 5 returns face 0. A negative index is passed through and the list throws
     * IndexOutOfBoundsException.
     */
    public FaceData getFaceAt(int index) {
        if(index>=faces.size()) index = 0;
        return (faces.size() > 0 ? faces.get(index) : null);
    }

    public void setBodyWarpInfo(BodyWarpInfo bodyinfo) {
        this.bodyWarpInfo = bodyinfo;
    }

    public void setDstWarpPoints(float[] points) {
        this.dstWarpPoints = points;
        videoInfo.dst_warp_points_ = points;
    }

    public void reset() {
        updateFaces(0);
    }

    public void updateFaces(int beautyType) {
        // The list is cleared before the null check, so a frame without face info leaves an empty
        // list while the array fields keep the previous frame's rows.
        faces.clear();
        if (videoInfo == null || videoInfo.facesinfo_ == null)
            return;
        // Each row allocated here is then replaced by the SingleFaceInfo's own array reference, so
        // the sizes 16 and 4 do not limit what a row ends up holding.
        modelviewMatrices = new float[videoInfo.facesinfo_.length][16];
        projectionMatrices = new float[videoInfo.facesinfo_.length][16];
        faceRects = new float[videoInfo.facesinfo_.length][4];
        orig96Landmarks = new float[videoInfo.facesinfo_.length][4];
        landmarks96s = new float[videoInfo.facesinfo_.length][4];
        origFaceRects = new float[videoInfo.facesinfo_.length][4];
        // Any direct write to srcWarpPoints or dstWarpPoints is replaced here by the values
        // videoInfo holds.
        srcWarpPoints = videoInfo.src_warp_points_;
        dstWarpPoints = videoInfo.dst_warp_points_;
        for (int i = 0; i < videoInfo.facesinfo_.length; i++) {
            FaceData info = new FaceData();
            SingleFaceInfo curFaceInfo = videoInfo.facesinfo_[i];
            info.setFaceInfo(curFaceInfo);
            //可能不开启人脸属性检测
            FaceAttribute[] facesAttributes = videoInfo.faces_attributes_;
            // A non-empty attribute array is indexed by face position, so it must have at least as
            // many entries as facesinfo_.
            if (facesAttributes != null && facesAttributes.length > 0) {
                info.setFaceAttribute(facesAttributes[i]);
            }
            faces.add(i, info);
            this.modelviewMatrices[i] = curFaceInfo.modelview_matrix_;
            this.projectionMatrices[i] = curFaceInfo.projection_matrix_opengl_;
            this.faceRects[i] = curFaceInfo.face_rect_;
            this.orig96Landmarks[i] = curFaceInfo.orig_landmarks_96_;
            this.origFaceRects[i] = curFaceInfo.orig_face_rect_;

            // Runs before the warped swap below, so orig_landmarks_104_ receives the detected
            // points for this call.
            curFaceInfo.orig_landmarks_104_ = curFaceInfo.landmarks_104_;
            //beautyType 非零时，用变形后的关键点替换原关键点
            if(beautyType != 0){
                if(videoInfo.faces_attributes_[i].warped_landmarks68_ != null){
                    curFaceInfo.landmarks_68_ = videoInfo.faces_attributes_[i].warped_landmarks68_;
                }
                if(videoInfo.faces_attributes_[i].warped_landmarks96_ != null){
                    curFaceInfo.landmarks_96_ = videoInfo.faces_attributes_[i].warped_landmarks96_;
                }
                if(videoInfo.faces_attributes_[i].warped_landmarks104_ != null){
                    curFaceInfo.landmarks_104_ = videoInfo.faces_attributes_[i].warped_landmarks104_;
                }
            }
            // Read after the possible swap, so landmarks96s holds warped points for a non-zero
            // beautyType, while orig96Landmarks holds orig_landmarks_96_.
            this.landmarks96s[i] = curFaceInfo.landmarks_96_;
            // Only faces with features_quality_ equal to 1 and a non-empty feature array store
            // features; other faces leave their row as it was.
            if (curFaceInfo.features_quality_ == 1 && curFaceInfo.features_ != null && curFaceInfo.features_.length > 0) {
                // Allocated with the current face count, grown when a frame has more faces, and
                // kept across calls; rows not overwritten keep older features.
                if (this.features == null) {

                    this.features = new byte[videoInfo.facesinfo_.length][];

                } else if (this.features.length < videoInfo.facesinfo_.length) {
                    // Example: a first frame with 2 qualifying faces allocates length 2; a later
                    // frame with 3 faces copies to length 3, keeping rows 0 and 1.
                    this.features = Arrays.copyOf(this.features, videoInfo.facesinfo_.length);
                }
                this.features[i] = curFaceInfo.features_;
            }
        }
    }
}
