/*
 * Compile-time constants: one endpoint string and three field-name strings, all final so no code
 * can reassign them.
 */
package com.ixbefen.bbs_apps;

public class Config {
        public static final String DATA_URL = "http://192.168.12.32/android_login_api/photo_journey.php";
        public static final String TAG_DATE = "on_date";
        public static final String TAG_TITLE = "title";
        public static final String TAG_IMAGE_URL = "path_file";


}
