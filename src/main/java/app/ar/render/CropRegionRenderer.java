/*
 * Captures a rectangular region of each rendered frame through a RegionCapturer. setRegion clamps
 * and stores the region and requests a capture. drawFrame runs only while the capturer is not
 * busy. onDrawComplete hands the stored region to the capturer after the draw calls and before the
 * input surface swaps buffers.
 */
package app.ar.render;

import app.camera.callback.BitmapCallback;
import app.camera.callback.TakePhotoCallback;
import app.ar.capture.RegionCapturer;

public class CropRegionRenderer extends ListenerRenderer {
    public int sourceIndex = 0,offsetX = 0,offsetY = 0,regionWidth = 0,regionHeight = 0;
    public String name;
    public RegionCapturer processor = new RegionCapturer();

    @Override
    public void onDrawComplete() {
        super.onDrawComplete();
        processor.capture(name,sourceIndex,offsetX,offsetY,regionWidth,regionHeight);
    }

    @Override
    public void drawFrame() {
        if(null != processor && !processor.isBusy()){
            super.drawFrame();
        }
    }

    public void setRegion(String sourceId,int sourceIdx,int offX,int offY,int regionW,int regionH) {
        // A positive output size is needed, since every offset and size is clamped against it.
        if (null == processor || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        if (null != sourceId && sourceId.length() > 0) {
            name = sourceId;
            sourceIndex = sourceIdx;
            offsetX = Math.min(Math.max(offX, 0), getWidth());
            offsetY = Math.min(Math.max(offY, 0), getHeight());

            regionW = Math.min(Math.max(regionW, 0), getWidth());
            regionH = Math.min(Math.max(regionH, 0), getHeight());
            // A region of width zero, or one running past the edge, extends to the edge. With a
            // width of 720, offX 600 and regionW 300, regionWidth becomes 120.
            regionWidth = (regionW + offsetX > getWidth()) || regionW == 0 ? (getWidth() - offsetX) : regionW;
            regionHeight = (regionH + offsetY > getHeight()) || regionH == 0 ? (getHeight() - offsetY) : regionH;

            processor.requestCapture();
        }
    }

    public void setInputData(TakePhotoCallback source) {
        if (null != processor) {
            processor.setTakePhotoCallback(source);
        }
    }

    public void setOutputConfig(BitmapCallback sink) {
        if (null != processor) {
            processor.setBitmapCallback(sink);
        }
    }
}
