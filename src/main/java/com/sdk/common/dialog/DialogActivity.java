package com.sdk.common.dialog;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sdk.utils.AppUtils;
import com.sdk.utils.ResourceUtils;

/**
 * Hosts the current dialog of DialogManager. DialogManager starts one for each dialog it shows; the newest
 * takes the dialogs over from the older ones, which end.
 */
public class DialogActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null keeps the fragment manager from restoring old fragments; the dialog to show
        // comes from DialogManager.
        super.onCreate(null);
        setContentView(ResourceUtils.getLayoutId("dy_sdk_dialog_activity"));
        // Loops over a copy of the list, which activities leave when they are destroyed.
        for (Activity activity : AppUtils.getAllSdkActivity().toArray(new Activity[0])) {
            if (activity instanceof DialogActivity && activity != this) {
                ((DialogActivity) activity).release();
            }
        }
        showCurrentDialog();
    }

    /** The back key leaves the shown dialog in place: each dialog is answered through its own buttons. */
    @Override
    public void onBackPressed() {
    }

    /** Gives up the shown dialog, so that another activity can show it, and ends. */
    private void release() {
        Fragment shown = getSupportFragmentManager().findFragmentById(ResourceUtils.getId("dialog_activity_fl"));
        if (shown != null && !getSupportFragmentManager().isDestroyed()) {
            // The fragment must leave this manager before the newer activity can add it.
            getSupportFragmentManager().beginTransaction().remove(shown).commitNowAllowingStateLoss();
        }
        finish();
    }

    /** Shows DialogManager's current dialog, or ends when there is none. */
    public void showCurrentDialog() {
        BaseDialogFragment fragment = DialogManager.getInstance().getCurrentShowDialog();
        if (fragment == null) {
            finish();
            return;
        }
        int container = ResourceUtils.getId("dialog_activity_fl");
        // Skipped when this fragment is already shown or the activity is finishing.
        if (getSupportFragmentManager().findFragmentById(container) != fragment && !isFinishing()) {
            // Runs at once, even after the state has been saved.
            getSupportFragmentManager().beginTransaction().replace(container, fragment).commitNowAllowingStateLoss();
        }
    }
}
