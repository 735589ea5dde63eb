package app.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Utility functions for android.media.Image.
 */

public class ImageUtil2 {
    /**
     * Scratch space for strided rows, shared across calls. It is reallocated only when the first
     * plane's row stride changes.
     */
    public static byte[] rowBuffer = null;

    /**
     * Converts a YUV image to I420 or NV21 byte array.
     *
     * @param image      an image in a format accepted by {@link #isSupportedFormat(Image)}.
     * @param colorForamt color format, 1 for COLOR_FormatI420 or 2 for COLOR_FormatNV21.
     * @param output     byte array used to store result. If it is null or its length is not the
     *                   same as width * height * bits_per_pixel_of_imageType / 8, a new array will
     *                   be created.
     * @return An byte array that contains the pixels in the image.
     */
    public static byte[] imageToByteArray(Image image, int colorForamt, byte[] output) {
        // Only 1 (I420) and 2 (NV21) are accepted. Anything else throws before the image is read.
        if ((colorForamt != 1) && (colorForamt != 2)) {
            throw new IllegalArgumentException("only support COLOR_FormatI420 " + "and COLOR_FormatNV21");
        }
        if (!isSupportedFormat(image)) {
            throw new RuntimeException(
                    "can't convert Image to byte array, format " + image.getFormat());
        }

        Rect crop = image.getCropRect();
        int format = image.getFormat();
        int width = crop.width();
        int height = crop.height();
        Image.Plane[] planes = image.getPlanes();

        // Allocate result array if it is null or size is not match.
        if (output == null
                || output.length != width * height * ImageFormat.getBitsPerPixel(format) / 8) {
            // The size comes from the image format. For YUV_420_888 at 640x480 it is 640*480*12/8
            // = 460800 bytes.
            output = new byte[width * height * ImageFormat.getBitsPerPixel(format) / 8];
        }

        // Row buffer should be allocated if its length doesn't match the first plane's row stride.
        if (rowBuffer == null || rowBuffer.length != planes[0].getRowStride()) {
            rowBuffer = new byte[planes[0].getRowStride()];
        }

        int outputOffset = 0;
        int outputStep = 1;

        for (int planeNum = 0; planeNum < planes.length; planeNum++) {
            switch (planeNum) {
                case 0:
                    outputOffset = 0;
                    outputStep = 1;
                    break;
                case 1:
                    if (colorForamt == 1) {
                        // I420: U plane follows Y
                        outputOffset = width * height;
                        outputStep = 1;
                    } else if (colorForamt == 2) {
                        // NV21: U samples go to odd positions after Y
                        outputOffset = width * height + 1;
                        outputStep = 2;
                    }
                    break;
                case 2:
                    if (colorForamt == 1) {
                        // I420: V plane follows U
                        outputOffset = (int) (width * height * 1.25);
                        outputStep = 1;
                    } else if (colorForamt == 2) {
                        // NV21: V samples go to even positions after Y
                        outputOffset = width * height;
                        outputStep = 2;
                    }
                    break;
            }
            ByteBuffer buffer = planes[planeNum].getBuffer();
            int rowStride = planes[planeNum].getRowStride();
            int pixelStride = planes[planeNum].getPixelStride();

            // Chroma planes have half the width and height, so sizes and the crop origin are
            // shifted right by one. Positioning goes through Buffer so it binds to
            // Buffer.position(int) on every runtime.
            int planeCrop = (planeNum == 0) ? 0 : 1;
            int planeWidth = width >> planeCrop;
            int planeHeight = height >> planeCrop;

            ((Buffer) buffer).position(
                    rowStride * (crop.top >> planeCrop) + pixelStride * (crop.left >> planeCrop));
            for (int row = 0; row < planeHeight; row++) {
                int length;
                // Contiguous rows that go to packed output are copied in one bulk get.
                if (pixelStride == 1 && outputStep == 1) {
                    length = planeWidth;
                    buffer.get(output, outputOffset, length);
                    outputOffset += length;
                } else {
                    // Only bytes up to the last sample are read. With planeWidth 320 and
                    // pixelStride 2 that is 639 bytes, not 640, so the read stays inside the
                    // plane.
                    length = (planeWidth - 1) * pixelStride + 1;
                    buffer.get(rowBuffer, 0, length);
                    for (int col = 0; col < planeWidth; col++) {
                        output[outputOffset] = rowBuffer[col * pixelStride];
                        outputOffset += outputStep;
                    }
                }
                // There is no advance after the last row, so the position never passes a buffer
                // limit that can end before a full stride.
                if (row < planeHeight - 1) {
                    ((Buffer) buffer).position(buffer.position() + rowStride - length);
                }
            }
        }
        return output;
    }

    /**
     * Checks the raw format of image is a supported YUV format.
     */
    public static boolean isSupportedFormat(Image image) {
        int format = image.getFormat();
        return (format == ImageFormat.YUV_420_888 || format == ImageFormat.YV12
                || format == ImageFormat.NV21);
    }

}
