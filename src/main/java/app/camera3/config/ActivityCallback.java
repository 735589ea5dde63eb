package app.camera3.config;

import camera.settings.CameraParams;

/**
 * The camera configuration a controller opens with, built from CameraParams.
 */
public class ActivityCallback {
    private final CameraParams cameraParams;

    private ActivityCallback(CameraParams cameraParams) {
        this.cameraParams = cameraParams;
    }

    public CameraParams getCameraParams() {
        return cameraParams;
    }

    public static class Builder {
        private final CameraParams cameraParams;

        public Builder(CameraParams cameraParams) {
            this.cameraParams = cameraParams;
        }

        public ActivityCallback build() {
            return new ActivityCallback(cameraParams);
        }
    }
}
