/*
 * Singleton front end that turns a DialogNameEnum into a dialog fragment and hands it to
 * DialogManager. showDialog picks the fragment class and fills the argument Bundle, adding a
 * short-side scale for most dialogs. It then attaches an optional callback and pushes the
 * fragment, routing the real-name dialog through its own push method. The close, hide and show
 * helpers forward directly to DialogManager.
 */
package com.sdk.dialog;

import android.os.Bundle;

import com.sdk.common.dialog.BaseDialogFragment;
import com.sdk.common.dialog.DialogManager;
import com.sdk.common.inf.CommonCallBack;
import com.sdk.module.login.BindPhoneFragment;
import com.sdk.module.login.FXRealNameFragment;
import com.sdk.module.login.FastLoginFragment;
import com.sdk.module.login.OnlyWelComeFragment;
import com.sdk.module.login.PhoneOrUserLoginFragment;
import com.sdk.module.other.TipsFragment;
import com.sdk.module.web.FullWebFragment;
import com.sdk.module.privacyagreement.PrivacyAgreementDetailFragment;
import com.sdk.module.privacyagreement.PrivacyAgreementQuitFragment;
import com.sdk.module.privacyagreement.PrivacyAgreementTipsFragment;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;

/**
 * 显示dialog的类
 */
public class DialogHelper {
    private static DialogHelper mInstance;

    /**
     * Creates the single instance lazily, locking on the class only while it is still null.
     */
    public static DialogHelper getInstance() {
        if (mInstance == null) {
            synchronized (DialogHelper.class) {
                if (mInstance == null) {
                    mInstance = new DialogHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 关闭所有的dialog,并且清空栈内的dialog
     */
    public void closeAndRemoveAllDialog() {
        DialogManager.getInstance().closeAndRemoveAllDialog();
    }

    /**
     * 隐藏所有的dialog
     */
    public void hideAllDialog() {
        DialogManager.getInstance().hideAllDialog();
    }

    /**
     * 当前显示的实名dialog
     */
    public boolean isCurrentShowRealNameDialog() {
        return DialogManager.getInstance().isCurrentShowRealNameDialog();
    }

    /**
     * Same as the three-argument showDialog with a null callback, so the fragment's callback is
     * left unset.
     */
    public void showDialog(DialogNameEnum dialogNameEnum, Bundle bundle) {
        showDialog(dialogNameEnum, bundle, null);
    }

    /**
     * 显示事件dialog
     */
    public void showEventsDialog(DialogNameEnum dialogNameEnum, long type, Bundle bundle) {
        switch (dialogNameEnum) {

            default:
                break;
        }
        DialogManager.getInstance().pushEventsDialog(null);
    }


    /**
     * 显示当前隐藏的dialog
     */
    public void showHideDialog() {
        DialogManager.getInstance().showDialog();
    }

    public void showDialog(DialogNameEnum dialogNameEnum, Bundle bundle, CommonCallBack commonCallBack) {
        BaseDialogFragment dialogFragment = null;
        GLog.w("DialogHelper-showDialog[dialogNameEnum, bundle]:" + dialogNameEnum.getCode(), LogType.CodeLog);
        // Several names share a fragment class: PHONE_LOGIN and ACCOUNT_LOGIN both use
        // PhoneOrUserLoginFragment, BIND_PHONE and BIND_PHONE_TIPS use BindPhoneFragment, and
        // WEB_PAY reuses PrivacyAgreementDetailFragment.
        switch (dialogNameEnum) {

            case TIPS_DIALOG:
                dialogFragment = new TipsFragment();
                break;
            case PRIVACY_AGREEMENT_TIPS:
                dialogFragment = new PrivacyAgreementTipsFragment();
                break;
            case PRIVACY_AGREEMENT_DETAIL:
                dialogFragment = new PrivacyAgreementDetailFragment();
                break;
            case PRIVACY_AGREEMENT_QUIT:
                dialogFragment = new PrivacyAgreementQuitFragment();
                break;
            case WELCOME:
                dialogFragment = new OnlyWelComeFragment();
                break;

            case REAL_NAME_DIALOG:
                dialogFragment = new FXRealNameFragment();
                break;
            case FAST_LOGIN:
                dialogFragment = new FastLoginFragment();
                break;
            case PHONE_LOGIN:
                dialogFragment = new PhoneOrUserLoginFragment();
                break;
            case ACCOUNT_LOGIN:
                dialogFragment = new PhoneOrUserLoginFragment();
                break;

            case BIND_PHONE:
            case BIND_PHONE_TIPS:
                dialogFragment = new BindPhoneFragment();
                break;
            case FULL_WEB:
                dialogFragment = new FullWebFragment();
                break;
            case WEB_PAY:
                dialogFragment = new PrivacyAgreementDetailFragment();
                break;


        }
        // Every current DialogNameEnum constant has a case above, so the fragment is null only for
        // a constant added without one.
        if (dialogFragment != null) {
            if (bundle == null) {
                // A missing Bundle is replaced so the scale can always be stored; a Bundle passed
                // in is modified in place and becomes the fragment's arguments.
                bundle = new Bundle();
            }
            // The check is on the enum, not the fragment class, so WEB_PAY gets the 0.8 scale
            // although it shares PrivacyAgreementDetailFragment with PRIVACY_AGREEMENT_DETAIL,
            // which does not.
            if (dialogNameEnum == DialogNameEnum.FULL_WEB || dialogNameEnum == DialogNameEnum.PRIVACY_AGREEMENT_DETAIL || dialogNameEnum == DialogNameEnum.WELCOME) {
            } else {
                bundle.putDouble(BundleKey.KEY_SHORT_SIDE_SCALE, 0.8);
            }
            dialogFragment.setArguments(bundle);
            //设置回调
            if (commonCallBack != null) {
                dialogFragment.setCommonCallBack(commonCallBack);
            }
        }
        // REAL_NAME_DIALOG is pushed through DialogManager's separate real-name method; every
        // other name uses pushDialog.
        if (dialogNameEnum == DialogNameEnum.REAL_NAME_DIALOG) {
            DialogManager.getInstance().pushRealNameDialog(dialogFragment);
        } else {
            DialogManager.getInstance().pushDialog(dialogFragment);
        }
    }
}
