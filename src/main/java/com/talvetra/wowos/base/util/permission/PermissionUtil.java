/*
 * Checks and requests Android runtime permissions through a shared instance. The check methods
 * treat devices below Android 6.0 (API 23) as holding every permission. The checkXxxP helpers use
 * the application context from AppContext and turn the list of missing permissions into 1 when
 * none are missing and 0 otherwise. Requests go to ActivityCompat or the Fragment, and the
 * verifyPermissions overloads read the grant results the system later delivers.
 */
package com.talvetra.wowos.base.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.talvetra.wowos.base.util.BaseTypeUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talvetra.wowos.base.util.AppContext;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    /**
     * Eagerly created shared instance, returned by getInstance.
     */
    public static PermissionUtil ourInstance = new PermissionUtil();

    public static PermissionUtil getInstance() {
        return ourInstance;
    }

    /**
     * check whether need apply permissions
     *
     * @return true mean you >= 6.0 phone false mean < 6.0
     */
    public boolean isNeedCheckPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查摄像头权限
     *
     * @return 0：没有权限 1：有权限
     */
    public int checkCameraP() {
        //检查摄像头权限
        String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
        List<String> notHas = checkSelfPermission(AppContext.getContext(), cameraPermissions);
        // A null context also yields 1, because checkSelfPermission then returns an empty list
        // without checking.
        return BaseTypeUtils.isListEmpty(notHas) ? 1 : 0;
    }

    /**
     * 检查相册权限
     *
     * @return 0：没有权限 1：有权限
     */
    public int checkAlbumP() {
        // Both storage permissions must be held to return 1; missing either one gives 0.
        String[] albumPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> notHas = checkSelfPermission(AppContext.getContext(), albumPermissions);
        return BaseTypeUtils.isListEmpty(notHas) ? 1 : 0;
    }

    /**
     * 检查麦克风权限
     *
     * @return 0：没有权限 1：有权限
     */
    public int checkMicrophoneP() {
        //检查录音权限
        String[] audioPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
        List<String> notHas = checkSelfPermission(AppContext.getContext(), audioPermissions);
        return BaseTypeUtils.isListEmpty(notHas) ? 1 : 0;
    }

    /**
     * 检查位置权限
     *
     * @return 0：没有权限 1：有权限
     */
    public int checkLocationP() {
        //检查位置权限
        String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
        // Coarse and fine location must both be granted to return 1.
        List<String> notHas = checkSelfPermission(AppContext.getContext(), locationPermissions);
        return BaseTypeUtils.isListEmpty(notHas) ? 1 : 0;
    }

    /**
     * 检查联系人权限
     *
     * @return 0：没有权限 1：有权限
     */
    public int checkContactsP() {
        //检查联系人权限
        String[] contactsPermissions = new String[]{Manifest.permission.READ_CONTACTS};
        List<String> notHas = checkSelfPermission(AppContext.getContext(), contactsPermissions);
        return BaseTypeUtils.isListEmpty(notHas) ? 1 : 0;
    }
    /**
     * @param context Context or Activity
     * @param permission 权限
     * @return false 代表没有权限
     */
    public boolean checkSelfPermission(Context context, String permission) {
        // Runtime grants exist only from API 23, so older versions always report the permission as
        // held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @param context
     * @param permissions
     * @return notGranted.Permissions
     */
    public List<String> checkSelfPermission(Context context, String[] permissions) {
        // Returns the permissions not yet granted, in input order; for example, CAMERA granted and
        // RECORD_AUDIO denied yields [RECORD_AUDIO]. An empty list means all are held, and it is
        // also what comes back below API 23 or for a null context.
        List<String> notGranted = new ArrayList<>(0);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context == null) {
            return notGranted;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (!checkSelfPermission(context, permissions[i])) {
                notGranted.add(permissions[i]);
            }
        }
        return notGranted;
    }

    /**
     * The result arrives later in the activity's permission-result callback with the same
     * requestCode.
     */
    public void requestPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public void requestPermission(Activity activity, String permission, int requestCode) {
        requestPermission(activity, new String[]{permission}, requestCode);
    }

    /**
     * Uses the fragment's own request, so the result goes to that fragment's callback.
     */
    public void requestPermission(Fragment fragment, String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    public void requestPermission(Fragment fragment, String permission, int requestCode) {
        requestPermission(fragment, new String[]{permission}, requestCode);
    }

    /**
     * True when the user has denied the permission before and the system suggests explaining why
     * it is needed.
     */
    public boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public boolean shouldShowRequestPermissionRationale(Fragment fragment, String permission) {
        return fragment.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * True only if at least one result exists and every result is PERMISSION_GRANTED. For example,
     * {GRANTED, DENIED} returns false at the second entry, and a null or empty array returns
     * false.
     */
    public boolean verifyPermissions(int... grantResults) {
        boolean flag = false;
        if (grantResults == null || grantResults.length <= 0) {
            return flag;
        }
        int[] results = grantResults;
        int count = grantResults.length;
        for (int index = 0; index < count; ++index) {
            int result = results[index];
            if (result != PackageManager.PERMISSION_GRANTED) {
                return flag;
            }
        }
        flag = true;
        return flag;
    }

    /**
     * Returns the permissions whose results are not granted, matched by index. A null grantResults
     * yields null rather than an empty list. The loop runs over permissions.length, so
     * grantResults must be at least as long.
     */
    public List<String> verifyPermissions(String[] permissions, int[] grantResults) {
        List<String> deniedPermissions = null;
        if (grantResults != null) {
            deniedPermissions = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
        }
        return deniedPermissions;
    }
}
