/*
 * Reports whether a package is installed by scanning the package manager's installed list for an
 * exact name match. It returns false for an empty name, an empty list or no match.
 */
package com.talvetra.wowos.utils.qq

import android.content.Context
import android.text.TextUtils

import com.talvetra.wowos.base.WowoKit

fun checkAppInstalled(pkgName: String, context: Context = WowoKit.app): Boolean {
    if (TextUtils.isEmpty(pkgName)) {
        return false
    }
    var appInfos = context.packageManager.getInstalledPackages(0)
    if (appInfos != null && !appInfos.isEmpty()) {
        for (info in appInfos) {
            if (TextUtils.equals(pkgName, info.packageName)) {
                return true
            }
        }
    }
    return false
}
