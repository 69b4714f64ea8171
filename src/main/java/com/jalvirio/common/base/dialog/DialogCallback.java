/*
 * Lets an implementer supply a ready Dialog for an Activity and style that dialog's Window.
 */
package com.jalvirio.common.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

public interface DialogCallback {

    Dialog bindDialog(Activity activity);

    void setWindowStyle(Window window);
}
