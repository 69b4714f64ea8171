/*
 * Asks the player to accept the agreements; CloudSDKModel.setXYAction wires the two agreement
 * links. Accepting saves the consent through SpHelper, closes the dialog and then tells SdkManager
 * to go on. Refusing requests the quit dialog and closes this one.
 */
package com.sdk.module.privacyagreement;

import android.view.View;

import com.sdk.app.SdkManager;
import com.sdk.common.dialog.BaseDialogFragment;
import com.sdk.data.local.SpHelper;
import com.sdk.dialog.DialogHelper;
import com.sdk.dialog.DialogNameEnum;
import com.sdk.module.login.CloudSDKModel;
import com.sdk.utils.ResourceUtils;

/**
 * Asks the player to accept the user and privacy agreements before the SDK starts; refusing asks once more.
 */
public class PrivacyAgreementTipsFragment extends BaseDialogFragment {

    @Override
    public int getLayoutResId() {
        return ResourceUtils.getLayoutId("privacy_agreement_tips_dialog");
    }

    @Override
    public void initCommonView() {
        CloudSDKModel.setXYAction(mRootView.findViewById(ResourceUtils.getId("tv_login_yinsi")),
                mRootView.findViewById(ResourceUtils.getId("tv_login_yonghu")));
        mRootView.findViewById(ResourceUtils.getId("btn_agree")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The consent is stored first, then the dialog closes, and only then is SdkManager
                // told.
                SpHelper.agreePrivacyAgreement();
                closeCurrentDialog();
                SdkManager.getInstance().agreePrivacyAgreement();
            }
        });
        mRootView.findViewById(ResourceUtils.getId("btn_unagree")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quit dialog is requested before this one closes, so the host's search for
                // the next dialog runs after that request.
                DialogHelper.getInstance().showDialog(DialogNameEnum.PRIVACY_AGREEMENT_QUIT, null);
                closeCurrentDialog();
            }
        });
    }
}
