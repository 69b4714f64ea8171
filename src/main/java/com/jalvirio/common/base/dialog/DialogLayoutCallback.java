/*
 * Supplies a dialog's layout and theme resource IDs, sets up its views and window, and receives
 * its dismiss and cancel events.
 */
package com.jalvirio.common.base.dialog;

import android.view.View;
import android.view.Window;

public interface DialogLayoutCallback {

    int bindLayout();

    int bindTheme();

    void initView(BaseDialogFragment dialog, View parent);

    void setWindowStyle(Window window);

    void onDismiss(BaseDialogFragment dialog);

    void onCancel(BaseDialogFragment dialog);
}
