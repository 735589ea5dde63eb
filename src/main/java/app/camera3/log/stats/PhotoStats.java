package app.camera3.log.stats;

/**
 * The figures of the last processed photo (origin and file size, format, what was detected).
 */
public class PhotoStats {
    private static final PhotoStats INSTANCE = new PhotoStats();

    public long photoFileSize;
    public int photoFileWidth;
    public int photoFileHeight;
    public String photoFileFormat;
    public int photoOriginWidth;
    public int photoOriginHeight;
    public boolean photoDetectBodyJoint;
    public boolean photoDetectFace;

    public static PhotoStats getInstance() {
        return INSTANCE;
    }

    public void setPhotoFileSize(long size) {
        photoFileSize = size;
    }

    public void setPhotoFileWidth(int width) {
        photoFileWidth = width;
    }

    public void setPhotoFileHeight(int height) {
        photoFileHeight = height;
    }

    public void setPhotoFileFormat(String format) {
        photoFileFormat = format;
    }

    public void setPhotoOriginWidth(int width) {
        photoOriginWidth = width;
    }

    public void setPhotoOriginHeight(int height) {
        photoOriginHeight = height;
    }

    public void setPhotoDetectBodyJoint(boolean detected) {
        photoDetectBodyJoint = detected;
    }

    public void setPhotoDetectFace(boolean detected) {
        photoDetectFace = detected;
    }
}
