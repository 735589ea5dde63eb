package app.camera3.model;

public interface ModelLoadCallback {
    void onSuccess();
}
