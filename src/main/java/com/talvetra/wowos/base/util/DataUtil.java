package com.talvetra.wowos.base.util;

import android.text.TextUtils;

import java.util.UUID;

public class DataUtil {

    public static boolean hasValue(String value) {
        return !TextUtils.isEmpty(value);
    }

    /**
     * A new random id for a locally created message.
     */
    public static String randomWowoUUID() {
        return UUID.randomUUID().toString();
    }
}
