/*
 * Predicate over permission names that returns true only for coarse location, fine location, read
 * external storage and write external storage. TextUtils.equals compares the strings, so any other
 * name returns false.
 */
package com.talvetra.wowos.home.view

import android.Manifest
import android.text.TextUtils

object LocationStoragePermissionFilter : (String) -> Boolean {
    override fun invoke(permission: String): Boolean = TextUtils.equals(
        permission, Manifest.permission.ACCESS_COARSE_LOCATION
    ) || TextUtils.equals(
        permission, Manifest.permission.ACCESS_FINE_LOCATION
    ) || TextUtils.equals(
        permission, Manifest.permission.READ_EXTERNAL_STORAGE
    ) || TextUtils.equals(
        permission, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}
