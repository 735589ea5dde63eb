// Stand-in for the media SDK's software video probe (native): reads a video's size and rotation through the
// platform's MediaMetadataRetriever.
package com.talvetra.moment.mediautils;

import android.media.MediaMetadataRetriever;

public class VideoDataRetrieverBySoft {
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private int width;
    private int height;
    private int rotation;

    /** False when the file can't be read as a video. */
    public boolean init(String path) {
        try {
            retriever.setDataSource(path);
            width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            return width > 0 && height > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static int parse(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}
