/*
 * Builds one login dialog that does either SMS-code login or account-and-password login, chosen by
 * the "title" string that onCreate reads from the fragment bundle. initView binds all views and
 * then wires only the controls of the chosen mode. Phone mode fetches SMS codes and calls
 * CloudSDKModel.mobileLogin; account mode calls SDKModel.acctLogin and sets up the password eye
 * toggle. Both paths check the input and the agreement box, store the login name, user and token,
 * close the local dialogs and hand off to LoginHelper.toParseRealNameInfo. The return arrow
 * switches account and closes through close(), which also stops the countdown.
 */
package com.sdk.module.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.common.dialog.BaseDialogFragment;
import com.sdk.data.bean.RegisterBean;
import com.sdk.data.model.SDKModel;
import com.sdk.data.remote.HttpManager;
import com.sdk.data.remote.SdkHttpCallback;
import com.sdk.dialog.DialogNameEnum;
import com.sdk.module.user.HistoryUserDataModel;
import com.sdk.module.user.UserHelper;
import com.sdk.module.user.bean.UserBean;
import com.sdk.statistics.ThirdStatisticsManager;
import com.sdk.utils.CountDownButtonHelper;
import com.sdk.utils.DoubleClickListener;
import com.sdk.utils.ResourceUtils;
import com.sdk.utils.SdkListenerManager;
import com.sdk.utils.StringUtil;
import com.sdk.utils.ToastUtils;
import com.sdk.utils.log.GLog;
import com.sdk.utils.openapi.TokenDataUtils;
import com.sdk.widget.LoadingButton;

import java.util.HashMap;

public class PhoneOrUserLoginFragment extends BaseDialogFragment {

    private RelativeLayout rlMaincontainer;
    private ImageView ivReturn;
    private TextView tvLoginTitle;
    private LinearLayout llPhoneLogin;
    private EditText edtPhone;
    private EditText edtPhonecode;
    private Button btnGetcode;
    private LinearLayout llAccountLogin;
    private EditText edtAccount;
    private EditText edtPsw;
    private ImageView ivPswEye;
    private CheckBox checkAgree;
    private TextView tvLoginYonghu;
    private TextView tvLoginYinsi;
    private LoadingButton btnLogin;
    /**
     * Starts true so that the performClick in initView flips it to false and the password begins
     * masked.
     */
    boolean showPwd = true;
    /**
     * Compared with DialogNameEnum.PHONE_LOGIN's code; any other value, "" included, gives account
     * mode.
     */
    private String mFragmentType;
    /**
     * Created only in phone mode and set to null by close(), so every use checks for null.
     */
    private CountDownButtonHelper countDownButtonHelper;

    private void initView() {
        rlMaincontainer = mRootView.findViewById(ResourceUtils.getId("rl_maincontainer"));
        ivReturn = mRootView.findViewById(ResourceUtils.getId("iv_return"));
        tvLoginTitle = mRootView.findViewById(ResourceUtils.getId("tv_login_title"));
        llPhoneLogin = mRootView.findViewById(ResourceUtils.getId("ll_phone_login"));
        edtPhone = mRootView.findViewById(ResourceUtils.getId("edt_phone"));
        edtPhonecode = mRootView.findViewById(ResourceUtils.getId("edt_phonecode"));
        btnGetcode = mRootView.findViewById(ResourceUtils.getId("btn_getcode"));
        llAccountLogin = mRootView.findViewById(ResourceUtils.getId("ll_account_login"));
        edtAccount = mRootView.findViewById(ResourceUtils.getId("edt_account"));
        edtPsw = mRootView.findViewById(ResourceUtils.getId("edt_psw"));
        ivPswEye = mRootView.findViewById(ResourceUtils.getId("iv_psw_eye"));
        checkAgree = mRootView.findViewById(ResourceUtils.getId("check_agree"));
        tvLoginYonghu = mRootView.findViewById(ResourceUtils.getId("tv_login_yonghu"));
        tvLoginYinsi = mRootView.findViewById(ResourceUtils.getId("tv_login_yinsi"));
        btnLogin = mRootView.findViewById(ResourceUtils.getId("btn_login"));

        // The button shows the first text normally and the second while loading; each early return
        // below calls resetLb so that a rejected click does not leave it in the loading state.
        btnLogin.setLbCommonText("登 录");
        btnLogin.setLbLoadingText("登录中...");
        btnLogin.setLbTextColor(ResourceUtils.getColorByName("sdk_btn_txcolor"));
        btnLogin.setLbTextSize(ResourceUtils.getDimenByName("w13"));

        if (DialogNameEnum.PHONE_LOGIN.getCode().equals(mFragmentType)) {
            tvLoginTitle.setText("手机号登录");
            // Prefills the last phone number saved by a successful phone login, with "" as the
            // default.
            edtPhone.setText(HistoryUserDataModel.getInstance().getLoginName(DialogNameEnum.PHONE_LOGIN, ""));
            llPhoneLogin.setVisibility(View.VISIBLE);
            llAccountLogin.setVisibility(View.GONE);
            // The countdown is prepared here but started only when the SMS request succeeds, so
            // after a failed request the button can be pressed again.
            countDownButtonHelper = new CountDownButtonHelper(btnGetcode, 59 * 1000, 1000);
            countDownButtonHelper.setTickType(1);
            countDownButtonHelper.setFinishTxt("重新获取");
            btnGetcode.setOnClickListener(new DoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    String phoneStr = edtPhone.getText().toString().trim();
                    // The number is checked before any request is made, so nothing is sent for an
                    // empty field.
                    if (StringUtil.isEmpty(phoneStr)) {
                        ToastUtils.getInstance().showToast(ResourceUtils.getStringByName("fxuser_login_hitedt_phonestr"));
                        return;
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("account", phoneStr);
                    // The same codeType "1" is sent with the login request below.
                    params.put("codeType", "1");
                    CloudSDKModel.getSms(params, new SdkHttpCallback<Object>() {
                        @Override
                        public void onError(String code, String message, String linkUrl, String keepId) {
                            // Shows the server message only when the code is in HttpManager's
                            // getNoToastCodeList; other codes show nothing here.
                            if (HttpManager.getInstance().getNoToastCodeList().contains(code)) {
                                ToastUtils.getInstance().showToast(message);
                            }
                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onSuccess(String code, String message, String linkUrl, String keepId, Object result) {
                            // close() drops the helper when the user left before the answer.
                            if (countDownButtonHelper != null) {
                                countDownButtonHelper.start();
                            }
                        }
                    });
                }
            });

            btnLogin.setLbClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Final so that the success callback can save this exact number as the login
                    // name.
                    final String strname = edtPhone.getText().toString().trim();
                    if (StringUtil.isEmpty(strname)) {
                        ToastUtils.getInstance().showToast(ResourceUtils.getStringByName("fxuser_login_hitedt_phonestr"));
                        if (btnLogin != null) {
                            btnLogin.resetLb();
                        }
                        return;
                    }
                    String strpwd = edtPhonecode.getText().toString().trim();
                    if (StringUtil.isEmpty(strpwd)) {
                        if (btnLogin != null) {
                            btnLogin.resetLb();
                        }
                        ToastUtils.getInstance().showToast(ResourceUtils.getStringByName("fxuser_login_hitedt_yzmstr"));
                        return;
                    }
                    // The agreement box is checked after both fields, so an empty field is
                    // reported before the agreement prompt.
                    if (!checkAgree.isChecked()) {
                        ToastUtils.getInstance().showToast(ResourceUtils.getStringByName("dy_3399_dialog_tips_need_read_agreement"));
                        if (btnLogin != null) {
                            btnLogin.resetLb();
                        }
                        return;
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("account", strname);
                    params.put("yzm", strpwd);
                    // loginType "12" and codeType "1" are fixed values; only account and yzm come
                    // from the form.
                    params.put("loginType", "12");
                    params.put("codeType", "1");
                    GLog.log("Event-有界面登录(LoginFmDailog:188）");
                    CloudSDKModel.mobileLogin(params, new SdkHttpCallback<RegisterBean>() {
                        @Override
                        public void onError(String code, String message, String linkUrl, String keepId) {
                            // Every error reports onLoginFailure(null) to the SDK listener before
                            // any toast.
                            SdkListenerManager.getInstance().onLoginFailure(null);
                            if (HttpManager.getInstance().getNoToastCodeList().contains(code)) {
                                ToastUtils.getInstance().showToast(message);
                            }
                        }

                        @Override
                        public void onFinish() {
                            // onFinish is where the button is reset after a request; onError and
                            // onSuccess do not reset it themselves.
                            if (btnLogin != null) {
                                btnLogin.resetLb();
                            }
                        }

                        @Override
                        public void onSuccess(String code, String message, String linkUrl, String keepId, RegisterBean result) {
                            // A null result does nothing beyond the onFinish reset, and no failure
                            // is reported to the listener.
                            if (result != null) {
                                HistoryUserDataModel.getInstance().saveLoginName(DialogNameEnum.PHONE_LOGIN, strname);
                                UserHelper.getInstance().saveUserInfo(result.getUser());
                                UserBean mUserInfo = UserHelper.getInstance().getUserInfo();
                                // The token is set as returned, without the emptiness check that
                                // silent login makes; LoginHelper.afterRealName persists it later.
                                TokenDataUtils.getInstance().setToken(result.getToken());
                                // userMark is parsed as a number: "1" or "1.0" gives 1.0 and
                                // reports a phone registration before the login event; any other
                                // number reports only the login.
                                double registersign = Double.valueOf(result.getUserMark());
                                if (1.0 == registersign) {
                                    //发送注册状态 是否注册 注册方式
                                    ThirdStatisticsManager.setRegister("手机注册", true, mUserInfo.getUserName());
                                }
                                ThirdStatisticsManager.onLogin(mUserInfo.getUserName());
                                GLog.log("Event-有界面登录-成功(LoginFmDailog:226)-->>onResponse");
                                // Stops the countdown here because the dialog closes through
                                // closeAllLocalDialog rather than close().
                                if (countDownButtonHelper != null) {
                                    countDownButtonHelper.cancel();
                                }
                                closeAllLocalDialog();
                                // Phone login passes false, so no bind-phone dialog follows it.
                                LoginHelper.getInstance().toParseRealNameInfo(result.getHealthyLimit(), mUserInfo, false);

                            }
                        }
                    });
                }
            });
        } else {
            tvLoginTitle.setText("账号登录");
            // Prefills the last account name saved by a successful account login.
            edtAccount.setText(HistoryUserDataModel.getInstance().getLoginName(DialogNameEnum.ACCOUNT_LOGIN, ""));
            llPhoneLogin.setVisibility(View.GONE);
            llAccountLogin.setVisibility(View.VISIBLE);
            btnLogin.setLbClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String accountStr = edtAccount.getText().toString().trim();
                    if (StringUtil.isEmpty(accountStr)) {
                        ToastUtils.getInstance().showToast(ResourceUtils.getStringByName("fxuser_login_hitedt_phoneandaccountstr_null"));
                        if (btnLogin != null) {
                            btnLogin.resetLb();
                        }
                        return;
                    }
                    String pswStr = edtPsw.getText().toString().trim();
                    if (StringUtil.isEmpty(pswStr)) {
                        if (btnLogin != null) {
                            btnLogin.resetLb();
                        }
                        ToastUtils.getInstance().showToast(ResourceUtils.getStringByName("edtpw"));
                        return;
                    }
                    if (!checkAgree.isChecked()) {
                        ToastUtils.getInstance().showToast(ResourceUtils.getStringByName("dy_3399_dialog_tips_need_read_agreement"));
                        if (btnLogin != null) {
                            btnLogin.resetLb();
                        }
                        return;
                    }
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("account", accountStr);
                    params.put("pwd", pswStr);
                    GLog.log("Event-有界面登录(LoginFmDailog:188）");
                    SDKModel.acctLogin(params, new SdkHttpCallback<RegisterBean>() {
                        @Override
                        public void onError(String code, String message, String linkUrl, String keepId) {
                            SdkListenerManager.getInstance().onLoginFailure(null);
                            if (HttpManager.getInstance().getNoToastCodeList().contains(code)) {
                                ToastUtils.getInstance().showToast(message);
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (btnLogin != null) {
                                btnLogin.resetLb();
                            }
                        }

                        @Override
                        public void onSuccess(String code, String message, String linkUrl, String keepId, RegisterBean result) {
                            if (result != null) {
                                HistoryUserDataModel.getInstance().saveLoginName(DialogNameEnum.ACCOUNT_LOGIN, accountStr);
                                UserHelper.getInstance().saveUserInfo(result.getUser());
                                UserBean mUserInfo = UserHelper.getInstance().getUserInfo();
                                TokenDataUtils.getInstance().setToken(result.getToken());
                                ThirdStatisticsManager.onLogin(mUserInfo.getUserName());
                                GLog.log("Event-账号登录-成功(LoginFmDailog:226)-->>onResponse");
                                closeAllLocalDialog();
                                // queryBindPhoneNum is true only when the returned user has no
                                // mobile, so such users get the bind-phone dialog once the
                                // real-name check passes.
                                LoginHelper.getInstance().toParseRealNameInfo(result.getHealthyLimit(), mUserInfo, TextUtils.isEmpty(result.getUser().getMobile()));
                            }
                        }
                    });
                }
            });

            ivPswEye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOrHiddenPwd();
                }
            });
            // The simulated click runs showOrHiddenPwd once: showPwd goes from true to false, the
            // closed-eye icon is set and the field masks its text.
            ivPswEye.performClick();
        }

        ivReturn.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Calls switchAccount before closing, the same call the welcome banner's
                // change-account link makes.
                CloudSDKModel.switchAccount();
                close();
            }
        });
        CloudSDKModel.setXYAction(tvLoginYinsi, tvLoginYonghu);
    }

    /**
     * Cancelling before closing stops further ticks on a button that is going away; setting the
     * field to null is what the SMS and login callbacks check.
     */
    private void close() {
        if (countDownButtonHelper != null) {
            countDownButtonHelper.cancel();
            countDownButtonHelper = null;
        }

        closeCurrentDialog();
    }

    private void initEvent() {
    }

    private void initData() {
    }

    /**
     * Toggles on each call: true to false masks the password with PasswordTransformationMethod,
     * false to true shows it with HideReturnsTransformationMethod, and the eye icon changes to
     * match.
     */
    private void showOrHiddenPwd() {
        if (!showPwd) {
            showPwd = true;
            ivPswEye.setImageResource(ResourceUtils.getDrawableId("cloudsdk_eyes_img"));
            edtPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//设置为明文显示
        } else {
            showPwd = false;
            ivPswEye.setImageResource(ResourceUtils.getDrawableId("cloudsdk_eyes_close_img"));
            edtPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置给秘文显示
        }
    }

    @Override
    public int getLayoutResId() {
        return ResourceUtils.getLayoutId("cloudsdk_loginwithphone_fmdialog");
    }

    /**
     * initView depends on mFragmentType, which onCreate sets, so this must run after onCreate.
     */
    @Override
    public void initCommonView() {
        initView();
        initEvent();
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or empty "title" becomes "", which selects account mode; mBundle itself must
        // be non-null here.
        mFragmentType = TextUtils.isEmpty(mBundle.getString("title")) ? "" : mBundle.getString("title");
    }
}
