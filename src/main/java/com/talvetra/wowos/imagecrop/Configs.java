/*
 * Holds shared image-editing constants and resolves the temporary edit-image directory;
 * getTempEditImageHome logs any exception from FileUtil.getDir and then returns null, so callers
 * must check its result.
 */
package com.talvetra.wowos.imagecrop;

import com.talvetra.wowos.base.util.WowoLog;
import com.talvetra.wowos.base.util.storage.FileUtil;
import com.talvetra.wowos.base.util.storage.WowoDir;

import java.io.File;

public abstract class Configs {

	
	public final static String PICTURE_SUFFIX = ".jpg_";

	public static final File getTempEditImageHome() {
		File tempImageFile = null;
		try {
			tempImageFile = FileUtil.getDir(WowoDir.imwowo_users_current_edit_image, "temp", true);
		} catch (Exception e) {
			WowoLog.e(e);
		}
		return tempImageFile;
	}
	public final static int IMAGE_SAVE_QUALITY = 85;

	public final static int HEAD_PHOTO_MIN_WIDTH = 300;
	
}
