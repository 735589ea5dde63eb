/*
 * Wraps an MMFrame whose width, height, step, format and data fields are written through setters,
 * plus an optional ImageFrame. Width and height always come from the MMFrame, but getData prefers
 * the ImageFrame's bytes whenever one is attached.
 */
package app.facedetect;

import com.core.glcore.util.ImageFrame;
import com.welnotec.MMFrame;

public class FrameWrapper {
    public MMFrame frame;
    public ImageFrame imageFrame = null;
    public FrameWrapper() {
        this.frame = new MMFrame();
    }

    /**
     * Replaces the frame created in the constructor, so later setters write into the supplied
     * object.
     */
    public void setFrame(MMFrame mmframe) {
        this.frame = mmframe;
    }

    public MMFrame getFrame() {
        return this.frame;
    }

    public void setHeight(int height) {
        this.frame.height_ = height;
    }

    public void setStep(int step) {
        this.frame.step_ = step;
    }

    public void setWidth(int width) {
        this.frame.width_ = width;
    }

    public void setDataLen(int data_len) {
        this.frame.data_len_ = data_len;
    }

    public void setFormat(int format) {
        this.frame.format_ = format;
    }

    public int getHeight() {
        return this.frame.height_;
    }

    public ImageFrame getImageFrame() {
        return imageFrame;
    }

    public int getWidth() {
        return this.frame.width_;
    }

    public void setDataPtr(byte[] dataPtr) {
        this.frame.data_ptr_ = dataPtr;
    }

    public byte[] getData() {
        // While imageFrame is non-null, setDataPtr does not affect what this returns; setting
        // imageFrame back to null restores the MMFrame bytes.
        if(imageFrame!=null) return imageFrame.getImageByteData();
        return this.frame.data_ptr_;
    }

    public void setImageFrame(ImageFrame imageFrame) {
        this.imageFrame = imageFrame;
    }
}
