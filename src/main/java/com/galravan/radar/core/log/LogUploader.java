/*
 * Uploads a log directory, handing the log file to a callback.
 */
package com.galravan.radar.core.log;

import java.io.File;

public interface LogUploader {
    void upload(File cacheDir, RadarLogManager.FileCallback callback);
}
