/*
 * Vetoes focusing while the first face is moderately lit. It averages the luma bytes inside the
 * face rectangle, clipped to the frame, and skips the frame when that average lies strictly
 * between 100 and 170. Frames without a face, or that fail the size checks, are never skipped.
 */
package app.camera.focus;

import app.facedetect.FaceData;
import app.facedetect.FrameTrackingInfo;

public class LumaFilter implements FocusFilter {
    @Override
    public boolean accept(FrameTrackingInfo data) {
        if (data == null) return false;
        if (data.getFaceCount() > 0) {
            FaceData face = data.getFaceAt(0);
            if (face ==null) return false;
            byte[] currentData = data.data;
            int currentWidth = data.getStride();
            int currentHeight = data.getImageHeight();
            float[] currentFaceRect = face.getOrigFaceRect();
            int frameLumaLimit = currentWidth * currentHeight;
            int faceLumaLimit = (int) currentFaceRect[2] * (int) currentFaceRect[3];
            // The buffer must be stride*height*3/2 bytes, a 4:2:0 layout whose first stride*height
            // bytes form the luma plane.
            if (frameLumaLimit * 3 / 2 != currentData.length || frameLumaLimit < faceLumaLimit) return false;
            int startX = Math.max((int) currentFaceRect[0], 0);
            int startY = Math.max((int) currentFaceRect[1], 0);
            int sizeX = (int) currentFaceRect[2] + (int) currentFaceRect[0] > data.getStride() ? data.getStride() - (int) currentFaceRect[0] : (int) currentFaceRect[2];
            int sizeY = (int) currentFaceRect[3] + (int) currentFaceRect[1] > data.getImageHeight() ? data.getImageHeight() - (int) currentFaceRect[1] : (int) currentFaceRect[3];
            long luma = sumLuma(data, currentData, startX, startY, sizeX, sizeY, 0);
            // For a 100x100 face whose luma sums to 1,350,000, the average is 135, inside the
            // range, so focusing is skipped.
            luma = luma / (sizeX * sizeY);
            // skip focusing while the face's average luma is in a normal range
            if (luma < 170L && luma > 100L) return true;
        }
        return false;
    }

    /**
     * Adds unsigned luma bytes row by row, indexing rows by stride and starting from the given
     * sum.
     */
    public final long sumLuma(FrameTrackingInfo frameData, byte[] data, int startX, int startY, int sizeX, int sizeY, long sum) {
        int stride = frameData.getStride();
        for (int y = 0; y < sizeY; y++) {
            for (int x = 0; x < sizeX; x++) {
                sum = sum + (data[(y + startY) * stride + (x + startX)] & 0xFF);
            }
        }
        return sum;
    }
}
