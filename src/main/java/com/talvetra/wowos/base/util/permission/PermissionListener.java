package com.talvetra.wowos.base.util.permission;

/**
 * Callbacks reporting whether a permission request, identified by its request code, was granted,
 * denied or canceled.
 */
public interface PermissionListener {
    void onPermissionCanceled(int requestCode);

    void onPermissionDenied(int requestCode);

    void onPermissionGranted(int requestCode);
}
