package com.valtaza.piano.lib.ui;

import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * Button listeners shared by the module's dialogs.
 */
public class DialogListeners {

    /** Opens the app's page in the system settings, where a denied permission can be allowed. */
    public static final View.OnClickListener openSettings = view -> PermissionUtils.launchAppDetailsSettings();
}
