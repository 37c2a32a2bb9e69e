/*
 * Stores an activity and a status array given to its constructor, and has no other members.
 */
package com.ixbefen.bbs_apps;

import android.app.Activity;

public class CustomListSecCheck{

    private Activity context;
    private String[] status;

    public CustomListSecCheck(Activity context, String[] status) {
        this.context = context;
        this.status = status;
    }

}
