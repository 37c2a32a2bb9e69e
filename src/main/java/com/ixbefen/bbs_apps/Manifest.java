/*
 * Holds the app-scoped C2D_MESSAGE permission name as a constant for code references.
 */
package com.ixbefen.bbs_apps;

public final class Manifest {

    public static final class permission {
        /**
         * The desired permission name.
         */
        public static final String C2D_MESSAGE = "com.ixbefen.bbs_apps.permission.C2D_MESSAGE";
    }
}
