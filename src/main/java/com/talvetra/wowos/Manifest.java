/*
 * Holds custom permission name strings as constants, each namespaced under the app's own package
 * name.
 */
package com.talvetra.wowos;

public final class Manifest {

    public static final class permission {
        /**
         * xiaomi
         */
        public static final String MIPUSH_RECEIVE = "com.talvetra.wowos.permission.MIPUSH_RECEIVE";

        /**
         * AndPermission bridge permission.
         */
        public static final String bridge = "com.talvetra.wowos.andpermission.bridge";
    }
}
