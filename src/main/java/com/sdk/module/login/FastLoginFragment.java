/*
 * Runs a one-tap login dialog built around an account name generated by the server. initCommonView
 * binds the views and listeners, and then initData requests an account from
 * CloudSDKModel.generateAcct and shows it. If no name comes back, it closes all dialogs and
 * reports login failure. The login button checks the agreement box and accountName, then logs in
 * with that account. On success it stores the user and token, records statistics, closes the
 * dialogs and passes the healthy-limit data to LoginHelper. Other controls switch to phone or
 * account login or cancel the login. After ten taps, the title bar shares the device id.
 */
package com.sdk.module.login;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.common.dialog.BaseDialogFragment;
import com.sdk.data.bean.GenerateAcctBean;
import com.sdk.data.bean.RegisterBean;
import com.sdk.data.remote.HttpManager;
import com.sdk.data.remote.SdkHttpCallback;
import com.sdk.module.user.UserHelper;
import com.sdk.module.user.bean.UserBean;
import com.sdk.statistics.ThirdStatisticsManager;
import com.sdk.utils.DoubleClickListener;
import com.sdk.utils.PropertiesUtils;
import com.sdk.utils.ResourceUtils;
import com.sdk.utils.SDKTools;
import com.sdk.utils.SdkListenerManager;
import com.sdk.utils.StringUtil;
import com.sdk.utils.ToastUtils;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.sdk.utils.openapi.TokenDataUtils;
import com.sdk.widget.LoadingButton;

import java.util.HashMap;

public class FastLoginFragment extends BaseDialogFragment {


	private LinearLayout main;
	private RelativeLayout rlTitleAccountPsw;
	private ImageView ivServices;
	private LinearLayout fxuserLoginTypeYzmLl;
	private TextView tvLoginFastaccount;
	private LinearLayout fxuserLoginXyLl;
	private ImageView ivClose;
	private CheckBox checkAgree;
	private TextView fxuserLoginXyTv;
	private TextView tvLoginYonghu;
	private TextView tvLoginYinsi;
	private LoadingButton btnLogin;
	private TextView tvPhoneLogin;
	private TextView tvAccountLogin;
	private TextView tvVersionCode;
	/**
	 * Null until generateAcct succeeds; while it is empty the login button refuses to send a
	 * request.
	 */
	private String accountName;

	@Override
	public int getLayoutResId() {
		return ResourceUtils.getLayoutId("cloudsdk_fastlogin_fmdialog");
	}

	@Override
	public void initCommonView() {

		initView();
		initEvent();
		initData();
	}

	private void initEvent() {
	}

	private void initData() {
		// Requests an account with empty parameters. On error only a toast appears and the dialog
		// stays open with no account, so login stays blocked.
		CloudSDKModel.generateAcct(new HashMap<>(), new SdkHttpCallback<GenerateAcctBean>() {

			@Override
			public void onFinish() {

			}

			@Override
			public void onError(String errorCode, String message, String linkUrl, String keepId) {
				ToastUtils.getInstance().showToast(message);
			}

			@Override
			public void onSuccess(String responseCode, String message, String linkUrl, String keepId,
					GenerateAcctBean acctBean) {
				accountName = acctBean.getUserName();

				GLog.w("FastLoginFragment-onSuccess[code, message, linkUrl, keepId, acctBean]:" + accountName,
						LogType.CodeLog);
				// The dialog gives up when the view is missing or the name is empty.
				if (tvLoginFastaccount == null || StringUtil.isEmpty(accountName)) {
					ToastUtils.getInstance().showToast("设备获取失败,请重新登录");
					closeAllLocalDialog();
					GLog.w("FastLoginFragment-onSuccess[code, message, linkUrl, keepId, acctBean]:", LogType.CodeLog);
					SdkListenerManager.getInstance().onLoginFailure(null);
					return;
				}
				tvLoginFastaccount.setText(accountName);
			}
		});

	}

	/**
	 * Counts taps on the title bar; it is reset to 0 in initView and after each share.
	 */
	int logTimes = 0;

	private void initView() {
		GLog.w("FastLoginFragment-initView[]:", LogType.CodeLog);

		logTimes = 0;
		main = mRootView.findViewById(ResourceUtils.getId("main"));
		rlTitleAccountPsw = mRootView.findViewById(ResourceUtils.getId("rl_title_account_psw"));
		ivServices = mRootView.findViewById(ResourceUtils.getId("iv_services"));
		fxuserLoginTypeYzmLl = mRootView.findViewById(ResourceUtils.getId("fxuser_login_type_yzm_ll"));
		tvLoginFastaccount = mRootView.findViewById(ResourceUtils.getId("tv_login_fastaccount"));
		fxuserLoginXyLl = mRootView.findViewById(ResourceUtils.getId("sdk_user_login_xy_ll"));
		ivClose = mRootView.findViewById(ResourceUtils.getId("iv_close"));
		checkAgree = mRootView.findViewById(ResourceUtils.getId("check_agree"));
		fxuserLoginXyTv = mRootView.findViewById(ResourceUtils.getId("sdk_user_login_xy_tv"));
		tvLoginYonghu = mRootView.findViewById(ResourceUtils.getId("tv_login_yonghu"));
		tvLoginYinsi = mRootView.findViewById(ResourceUtils.getId("tv_login_yinsi"));
		btnLogin = mRootView.findViewById(ResourceUtils.getId("btn_login"));
		tvPhoneLogin = mRootView.findViewById(ResourceUtils.getId("tv_phone_login"));
		tvAccountLogin = mRootView.findViewById(ResourceUtils.getId("tv_account_login"));
		tvVersionCode = mRootView.findViewById(ResourceUtils.getId("tv_version_code"));
		CloudSDKModel.setXYAction(tvLoginYinsi, tvLoginYonghu);
		// Leaves for phone login and closes only this dialog, not the whole stack.
		tvPhoneLogin.setOnClickListener(new DoubleClickListener() {

			@Override
			public void onNoDoubleClick(View v) {
				GLog.w("FastLoginFragment-onNoDoubleClick[v]:", LogType.CodeLog);
				CloudSDKModel.toPhoneLogin();
				closeCurrentDialog();
			}
		});

		// The version label comes from the SDK properties key GameSDK_VersionName.
		tvVersionCode.setText(
				PropertiesUtils.getInstance().getProperties().getProperty("GameSDK_VersionName"));
		btnLogin.setLbCommonText("登 录");
		btnLogin.setLbLoadingText("登录中...");
		btnLogin.setLbTextColor(ResourceUtils.getColorByName("sdk_btn_txcolor"));
		btnLogin.setLbTextSize(ResourceUtils.getDimenByName("w13"));
		btnLogin.setLbClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The agreement check runs first. Each failed check resets the button so it leaves
				// the loading state and can be tapped again.
				if (!checkAgree.isChecked()) {
					ToastUtils.getInstance()
							.showToast(ResourceUtils.getStringByName("dy_3399_dialog_tips_need_read_agreement"));
					if (btnLogin != null) {
						btnLogin.resetLb();
					}
					return;
				}
				if (StringUtil.isEmpty(accountName)) {
					ToastUtils.getInstance()
							.showToast(ResourceUtils.getStringByName("dy_3399_dialog_tips_need_account"));
					if (btnLogin != null) {
						btnLogin.resetLb();
					}
					return;
				}
				HashMap<String, Object> params = new HashMap<>();
				params.put("account", accountName);
				params.put("loginType", "11");
				// onFinish resets the button whatever the outcome, so the loading state ends for
				// both success and error.
				CloudSDKModel.toLogin(params, new SdkHttpCallback<RegisterBean>() {

					@Override
					public void onFinish() {
						if (btnLogin != null) {
							btnLogin.resetLb();
						}
					}

					@Override
					public void onError(String errorCode, String message, String linkUrl, String keepId) {
						// A failed login reports failure to the SDK listener but keeps the dialog
						// open for a retry; a toast appears only for codes in the no-toast list.
						SdkListenerManager.getInstance().onLoginFailure(null);
						if (HttpManager.getInstance().getNoToastCodeList().contains(errorCode)) {
							ToastUtils.getInstance().showToast(message);
						}

					}

					@Override
					public void onSuccess(String responseCode, String message, String linkUrl, String keepId,
							RegisterBean bean) {
						if (bean != null) {

							UserHelper.getInstance().saveUserInfo(bean.getUser());
							UserBean loacalUser = UserHelper.getInstance().getUserInfo();
							TokenDataUtils.getInstance().setToken(bean.getToken());

							// The mark is parsed as a double, and 1.0 means the login also
							// registered the account. For example, "1" records a registration
							// before onLogin, while "0" goes straight to onLogin. A non-numeric
							// mark makes Double.valueOf throw.
							double userMark = Double.valueOf(bean.getUserMark());
							if (1.0 == userMark) {
								ThirdStatisticsManager.setRegister("快速注册", true, loacalUser.getUserName());
							}

							ThirdStatisticsManager.onLogin(loacalUser.getUserName());
							GLog.log("Event-有界面登录-成功(LoginFmDailog:226)-->>onResponse");
							// Local dialogs close first, and then the healthy-limit data and the
							// saved user go to LoginHelper with true.
							closeAllLocalDialog();

							LoginHelper.getInstance().toParseRealNameInfo(bean.getHealthyLimit(), loacalUser, true);

						}

					}
				});

			}
		});

		// Leaves for account login and closes only this dialog.
		tvAccountLogin.setOnClickListener(new DoubleClickListener() {

			@Override
			public void onNoDoubleClick(View v) {
				GLog.w("FastLoginFragment-onNoDoubleClick[v]:", LogType.CodeLog);
				CloudSDKModel.toAccountLogin();
				closeCurrentDialog();
			}
		});
		// Ten taps on the title bar share the device id
		rlTitleAccountPsw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps 1 to 9 only count. The tenth shows a toast and opens a plain-text
				// ACTION_SEND chooser with the device id, then sets the counter back to 0, so
				// another ten taps are needed.
				logTimes++;
				if (logTimes < 10) {
					return;
				}
				ToastUtils.getInstance().showToast("设备id=[" + SDKTools.getInstance().getRyDeviceId() + "]已复制");
				Intent textIntent = new Intent();
				textIntent.setAction(android.content.Intent.ACTION_SEND);
				textIntent.setType("text/plain");
				textIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "分享");
				textIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						"设备id=" + SDKTools.getInstance().getRyDeviceId());
				Intent chooser = Intent.createChooser(textIntent, "分享");
				startActivity(chooser);
				GLog.up();
				logTimes = 0;
			}
		});
		ivClose.setOnClickListener(new DoubleClickListener() {

			@Override
			public void onNoDoubleClick(View v) {
				GLog.w("FastLoginFragment-onNoDoubleClick[v]:", LogType.CodeLog);
				// Closing cancels the whole login: all local dialogs close and the cancel listener
				// is told.
				closeAllLocalDialog();
				SdkListenerManager.getInstance().onnLoginCancel();
			}
		});
	}

}
