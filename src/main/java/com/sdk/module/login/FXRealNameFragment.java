/*
 * Shows a real-name verification dialog whose visible parts are driven by a RealNameBeanInfo that
 * onCreate reads from the fragment bundle. initCommonView binds the views and then calls initData,
 * which passes each RealNameViewBean to initItemView. initItemView hides a view when it has no
 * bean or the bean is not shown, and otherwise attaches a realnameOnclick that acts on the bean's
 * button type. A submit sends the name and ID number to SDKModel.idcardCheck. A status of 0
 * reports success and starts getUserInfo, whose onFinish closes the dialog. onCreate must run
 * before initCommonView, because initData depends on realNameBeanInfo.
 */
package com.sdk.module.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sdk.app.SdkManager;
import com.sdk.common.dialog.BaseDialogFragment;
import com.sdk.common.inf.CommonCallBack;
import com.sdk.data.bean.IdCardCheckBean;
import com.sdk.data.bean.UserBeanNew;
import com.sdk.data.model.SDKModel;
import com.sdk.data.remote.HttpManager;
import com.sdk.data.remote.SdkHttpCallback;
import com.sdk.module.realname.RealNameBeanInfo;
import com.sdk.module.realname.RealNameViewBean;
import com.sdk.module.user.UserHelper;
import com.sdk.statistics.EventActionType;
import com.sdk.statistics.ThirdStatisticsManager;
import com.sdk.utils.ResourceUtils;
import com.sdk.utils.SdkListenerManager;
import com.sdk.utils.ToastUtils;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.sdk.widget.LoadingButton;
import com.sdk.widget.TitleAction;

import java.io.Serializable;
import java.util.HashMap;

public class FXRealNameFragment extends BaseDialogFragment {

	private static final String TAG = "RealNameDialog";

	private TextView mFxsdkRealnametipTitleTv;
	private TextView mFxsdkRealnametipContentTv;
	private LinearLayout mFxsdkRealnameLl;
	private RelativeLayout mFxsdkAccountRl;
	private EditText mFxsdkRealnametEdt;
	private RelativeLayout mFxsdkPwRl;
	private EditText mFxsdkRealnametIdcardEdt;
	private Button mFxsdkBtnLoginleft;
	private LoadingButton mFxsdkBtnLoginright;
	private TextView mTvtitle;
	private LinearLayout mLlback;
	private LinearLayout mLlshar;
	/**
	 * Set only in onCreate from the "realNameBean" bundle entry; if that entry is absent it stays
	 * null and initData closes the dialog.
	 */
	private RealNameBeanInfo realNameBeanInfo;
	/**
	 * Filled in initCommonView; it gets onSuccess after a verified submit or a close, and
	 * onFailure on the exit action.
	 */
	private CommonCallBack mCallBack;

	private LinearLayout mMain;
	private ScrollView mWyLoginForm;
	private RelativeLayout mMainl;
	private TitleAction mtitleaction;

	/**
	 * Refreshes the stored profile with an empty parameter map and saves only a non-null result;
	 * the dialog closes in onFinish, so after a successful check it stays open until this request
	 * ends.
	 */
	private void getUserInfo() {
		GLog.w("FXRealNameFragment-getUserInfo[]:", LogType.CodeLog);
		SDKModel.getUserInfo(new HashMap<>(), new SdkHttpCallback<UserBeanNew>() {

			@Override
			public void onFinish() {

				closeCurrentDialog();
			}

			@Override
			public void onError(String errorCode, String message, String linkUrl, String keepId) {
				// A toast appears only when the error code is in HttpManager's no-toast code list;
				// for any other code the failure passes silently, and onFinish still closes the
				// dialog.
				if (HttpManager.getInstance().getNoToastCodeList().contains(errorCode)) {
					ToastUtils.getInstance().showToast(message);
				}
			}

			@Override
			public void onSuccess(String responseCode, String message, String linkUrl, String keepId,
					UserBeanNew userBean) {

				if (userBean != null) {
					UserHelper.getInstance().saveUserInfo(userBean);
				}

			}
		});
	}

	private void initData() {

		// With no config bean nothing can be rendered, so the dialog shows an error toast and
		// closes before any view is touched.
		if (realNameBeanInfo == null && realNameBeanInfo == null) {
			GLog.w("RealNameDialog 实名对象错误，关闭弹框96> RealNameBean:" + realNameBeanInfo, LogType.CodeLog);
			ToastUtils.getInstance().showToast("实名错误 96");
			closeCurrentDialog();
			return;
		}

		// Each screen area takes its own bean: title, title-right area, tip, content, the input
		// container and the submit button.
		initItemView(mTvtitle, realNameBeanInfo.getTitle());
		initItemView(mLlshar, realNameBeanInfo.getTitleRightBtn());
		initItemView(mFxsdkRealnametipTitleTv, realNameBeanInfo.getTip());
		initItemView(mFxsdkRealnametipContentTv, realNameBeanInfo.getContent());
		initItemView(mFxsdkRealnameLl, realNameBeanInfo.getEdContent());
		initItemView(mFxsdkBtnLoginright, realNameBeanInfo.getButton());

	}

	/**
	 * A null bean hides the view and returns early, so that view gets no text and no listener; a
	 * bean with isShow false hides the view but still sets its text and click listener.
	 */
	private void initItemView(View view, RealNameViewBean bean) {
		if (bean == null) {
			view.setVisibility(View.GONE);
			return;
		} else {
			if (bean.isShow()) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
		}
		// Every TextView-derived view shows the bean's getButtonTxt. For example, the tip and
		// content labels display the button text of their own beans.
		if (view instanceof TextView) {
			((TextView) view).setText(bean.getButtonTxt());
		}

		// The LoadingButton is styled and wired through its own setLb methods. All other views,
		// including the layouts, get a plain click listener, so tapping them also dispatches on
		// their bean's button type.
		if (view instanceof LoadingButton) {
			LoadingButton button = ((LoadingButton) view);
			button.setLbCommonText(bean.getButtonTxt());
			button.setLbTextColor(ResourceUtils.getColorByName("sdk_btn_txcolor"));
			button.setLbTextSize(ResourceUtils.getDimenByName("s13"));
			button.setLbClickListener(new realnameOnclick(bean));

		} else {
			view.setOnClickListener(new realnameOnclick(bean));
		}
	}

	/**
	 * Holds the bean that decides what a click does. Any button type other than the three that are
	 * handled does nothing on click.
	 */
	public class realnameOnclick implements View.OnClickListener {
		RealNameViewBean realNmaeView = null;

		public realnameOnclick(RealNameViewBean realNmaeView) {

			this.realNmaeView = realNmaeView;
		}

		@Override
		public void onClick(View v) {
			int buttonType = realNmaeView.getButtonType();
			GLog.w("realnameOnclick-onClick[v]:" + buttonType, LogType.CodeLog);

			// 3: submit the real-name check, 2: exit the game, 1: close the dialog
			if (buttonType == 3) {
		
				// The submit event is tracked before validation, so it is counted even when a
				// field is empty.
				ThirdStatisticsManager.track(EventActionType.MODULE_CLICK, EventActionType.onEvent(
						EventActionType.HEALTH_SYSTEM_health_submit, EventActionType.HEALTH_SYSTEM));
				
				String name = mFxsdkRealnametEdt.getText().toString().trim();
				String id = mFxsdkRealnametIdcardEdt.getText().toString().trim();

				// An empty trimmed name sends no request; the loading button is reset so it can be
				// tapped again.
				if (TextUtils.isEmpty(name)) {
					ToastUtils.getInstance()
							.showToast(ResourceUtils.getStringByName("dy_3399_dialog_tips_real_name_not_be_null"));
					if (mFxsdkBtnLoginright != null) {
						mFxsdkBtnLoginright.resetLb();
					}
					return;
				}

				if (TextUtils.isEmpty(id)) {
					ToastUtils.getInstance()
							.showToast(ResourceUtils.getStringByName("dy_3399_dialog_tips_id_num_not_be_null"));
					// For an empty ID, the button is reset only when the clicked view is a
					// LoadingButton, whereas the name check resets whenever the button field is
					// non-null.
					if (v instanceof LoadingButton) {
						mFxsdkBtnLoginright.resetLb();
					}
					return;
				}
				HashMap<String, Object> params = new HashMap<>();
				params.put("realName", name);
				params.put("idCard", id);

				// onFinish clears the loading state when the submit came from the LoadingButton.
				// onError does nothing, so a failed request leaves the dialog open with only the
				// button reset.
				SDKModel.idcardCheck(params, new SdkHttpCallback<IdCardCheckBean>() {

					@Override
					public void onFinish() {
						if (v instanceof LoadingButton) {
							mFxsdkBtnLoginright.resetLb();
						}
					}

					@Override
					public void onError(String errorCode, String message, String linkUrl, String keepId) {

					}

					@Override
					public void onSuccess(String responseCode, String message, String linkUrl, String keepId,
							IdCardCheckBean bean) {
						// Only status 0 counts as verified. Any other status shows the server
						// content and keeps the form open; a null bean shows nothing.
						if (bean != null && bean.getStatus() == 0) {

							ToastUtils.getInstance().showToast(bean.getContent());
							if (mCallBack != null) {
								mCallBack.onSuccess(null);
							}
							// The dialog is not closed here; it closes when the user-info refresh
							// finishes.
							getUserInfo();

						} else {
							if (bean != null) {
								ToastUtils.getInstance().showToast(bean.getContent());
							}
						}
					}

				});

			} else if (buttonType == 2) {

				// Exit path: close the dialog, log the user out with argument 1, notify the exit
				// listener, and report onFailure to the caller.
				closeCurrentDialog();
				SdkManager.getInstance().toDealWithUserLogout(1);
				SdkListenerManager.getInstance().onExit();
				ToastUtils.getInstance().showToast("退出游戏");
				if (mCallBack != null) {
					mCallBack.onFailure(null);
				}

			} else if (buttonType == 1) {
			
				// Closing also reports onSuccess, so through the callback the caller cannot tell a
				// close apart from a verified submit.
				ThirdStatisticsManager.track(EventActionType.MODULE_CLICK,
						EventActionType.onEvent(EventActionType.HEALTH_SYSTEM_close, EventActionType.HEALTH_SYSTEM));
				
				if (mCallBack != null) {
					mCallBack.onSuccess(null);
				}
				closeCurrentDialog();
			}
		}
	}

	@Override
	public int getLayoutResId() {

		return ResourceUtils.getLayoutId("cloudsdk_user_realnametip_fmdialog");
	}

	@Override
	public void initCommonView() {
		// Views are looked up and the back and left buttons hidden before initData runs, because
		// initData writes to these views.
		mCallBack = getCommonCallBack();
		mMainl = mRootView.findViewById(ResourceUtils.getId("mainl"));
		mMain = mRootView.findViewById(ResourceUtils.getId("main"));
		mWyLoginForm = mRootView.findViewById(ResourceUtils.getId("wy_login_form"));
		mFxsdkRealnametipTitleTv = mRootView.findViewById(ResourceUtils.getId("fxsdk_realnametip_title_tv"));
		mFxsdkRealnametipContentTv = (TextView) mRootView
				.findViewById(ResourceUtils.getId("fxsdk_realnametip_content_tv"));
		mFxsdkRealnameLl = mRootView.findViewById(ResourceUtils.getId("fxsdk_realname_ll"));
		mFxsdkAccountRl = mRootView.findViewById(ResourceUtils.getId("fxsdk_account_rl"));
		mFxsdkRealnametEdt = mRootView.findViewById(ResourceUtils.getId("fxsdk_realnamet_edt"));
		mFxsdkPwRl = mRootView.findViewById(ResourceUtils.getId("fxsdk_pw_rl"));
		mFxsdkRealnametIdcardEdt = mRootView.findViewById(ResourceUtils.getId("fxsdk_realnamet_idcard_edt"));
		mFxsdkBtnLoginleft = mRootView.findViewById(ResourceUtils.getId("fxsdk_btn_loginleft"));
		mFxsdkBtnLoginright = mRootView.findViewById(ResourceUtils.getId("fxsdk_btn_loginright"));
		mTvtitle = mRootView.findViewById(ResourceUtils.getId("tv_title"));
		mLlback = mRootView.findViewById(ResourceUtils.getId("ll_back"));
		mLlshar = mRootView.findViewById(ResourceUtils.getId("ll_shar"));
		mLlback.setVisibility(View.GONE);
		mFxsdkBtnLoginleft.setVisibility(View.GONE);
		initEvent();
		initData();

	}

	@Override
	public void onCreate( Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		GLog.w("FXRealNameFragment-initCommonView[]:", LogType.CodeLog);
		// mBundle must carry a RealNameBeanInfo here; a different Serializable under this key
		// throws ClassCastException on the cast.
		Serializable tempobj = mBundle.getSerializable("realNameBean");
		if (tempobj != null) {
			realNameBeanInfo = (RealNameBeanInfo) tempobj;
		}

	}

	private void initEvent() {

	}

}
