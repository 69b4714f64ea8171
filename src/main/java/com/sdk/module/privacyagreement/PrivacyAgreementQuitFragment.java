/*
 * Appears after the player refuses the agreements. Quit closes the dialog and then reports an exit
 * through SdkListenerManager. Next requests the tips dialog again and then closes this one.
 */
package com.sdk.module.privacyagreement;

import android.view.View;

import com.sdk.common.dialog.BaseDialogFragment;
import com.sdk.dialog.DialogHelper;
import com.sdk.dialog.DialogNameEnum;
import com.sdk.utils.ResourceUtils;
import com.sdk.utils.SdkListenerManager;

/**
 * Says the game cannot run without the agreements: quit, or read them again.
 */
public class PrivacyAgreementQuitFragment extends BaseDialogFragment {

    @Override
    public int getLayoutResId() {
        return ResourceUtils.getLayoutId("privacy_agreement_quit_dialog");
    }

    @Override
    public void initCommonView() {
        mRootView.findViewById(ResourceUtils.getId("btn_quit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog leaves the queues before the exit is reported, so it is no longer
                // current when the game is told.
                closeCurrentDialog();
                SdkListenerManager.getInstance().onExit();
            }
        });
        mRootView.findViewById(ResourceUtils.getId("btn_next")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tips dialog is requested before this one closes, so the host's search for
                // the next dialog runs after that request.
                DialogHelper.getInstance().showDialog(DialogNameEnum.PRIVACY_AGREEMENT_TIPS, null);
                closeCurrentDialog();
            }
        });
    }
}
