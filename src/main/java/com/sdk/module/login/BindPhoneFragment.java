/*
 * Runs a dialog that binds a mobile number to the cached user in two network steps. initCommonView
 * looks up the views, wires the title bar and buttons, then creates the countdown helper used by
 * the code button. The code button sends an SMS request and starts the countdown only when the
 * server reports success. The bind button sends the number and code, and on success updates and
 * saves the cached user, reports the bean to the CommonCallBack and closes. The back arrow and the
 * unbind text both report onFailure("返回") and close.
 */
package com.sdk.module.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sdk.common.dialog.BaseDialogFragment;
import com.sdk.common.inf.CommonCallBack;
import com.sdk.data.model.SDKModel;
import com.sdk.data.remote.HttpManager;
import com.sdk.data.remote.SdkHttpCallback;
import com.sdk.module.user.UserHelper;
import com.sdk.module.user.bean.UserBean;
import com.sdk.statistics.EventActionType;
import com.sdk.statistics.ThirdStatisticsManager;
import com.sdk.utils.CountDownButtonHelper;
import com.sdk.utils.DoubleClickListener;
import com.sdk.utils.ResourceUtils;
import com.sdk.utils.StringUtil;
import com.sdk.utils.ToastUtils;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.sdk.widget.TitleAction;

import java.util.HashMap;

public class BindPhoneFragment extends BaseDialogFragment {
    private LinearLayout mMain;
    private ScrollView mWyLoginForm;
    private EditText mG3367Edtmobils;
    private EditText mG3367ForgetpwEdtyzm;
    private Button mG3367ForgetpwBtnYzm;
    private Button mG3367BindphoneBindbtn;
    private TextView mG3367BindphoneUnbind;

    private String mTitle;
    private CommonCallBack mCallBack;
    private CountDownButtonHelper countDownButtonHelper;
    private String mType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBundle comes from the base class; a missing title falls back to an empty string, which
        // initTitle then shows.
        mTitle = mBundle.getString("title", "");
    }

    @Override
    public int getLayoutResId() {
        return ResourceUtils.getLayoutId("cloudsdk_bindphone_dialog");
    }

    @Override
    public void initCommonView() {
        // The callback may be absent, so every later use is null-checked before calling it.
        mCallBack = getCommonCallBack();
        mMain = mRootView.findViewById(ResourceUtils.getId("main"));
        mWyLoginForm = mRootView.findViewById(ResourceUtils.getId("wy_login_form"));
        mG3367Edtmobils = mRootView.findViewById(ResourceUtils.getId("g3367_edtmobils"));
        mG3367ForgetpwEdtyzm = mRootView.findViewById(ResourceUtils.getId("g3367_forgetpw_edtyzm"));
        mG3367ForgetpwBtnYzm = mRootView.findViewById(ResourceUtils.getId("g3367_forgetpw_btn_yzm"));
        mG3367BindphoneBindbtn = mRootView.findViewById(ResourceUtils.getId("g3367_bindphone_bindbtn"));
        mG3367BindphoneUnbind = mRootView.findViewById(ResourceUtils.getId("g3367_bindphone_unbind"));
        // Listeners are attached before initData creates countDownButtonHelper; this is safe
        // because the helper is only used inside click and network callbacks, which run after
        // initCommonView returns.
        initTitle();
        initEvent();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on initCommonView having created the helper; cancelling stops pending ticks so
        // the timer no longer updates the button after the view is gone.
        countDownButtonHelper.cancel();
    }

    private void initData() {
        // 59000 ms with a 1000 ms interval gives one tick per second for 59 seconds, after which
        // the button shows the finish text set below.
        countDownButtonHelper = new CountDownButtonHelper(mG3367ForgetpwBtnYzm, 59000, 1000);
        countDownButtonHelper.setTickType(1);
        countDownButtonHelper.setFinishTxt("重新获取");
    }

    private void initEvent() {
        mG3367ForgetpwBtnYzm.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ThirdStatisticsManager.track(EventActionType.MODULE_CLICK, EventActionType.onEvent(EventActionType.BIND_MOBILE_bind_get_code, EventActionType.BIND_MOBILE));
                // Trimming makes input of only spaces count as empty, so it is rejected by the
                // check below.
                String phoneNum = mG3367Edtmobils.getText().toString().trim();
                if (StringUtil.isEmpty(phoneNum)) {
                    ToastUtils.getInstance().showToast(ResourceUtils.getStringByName("dy_3399_dialog_tips_phone_num_not_be_null"));
                    return;
                }
                GLog.w("BindPhoneFragment-onNoDoubleClick[v]:", LogType.CodeLog);
                // Only emptiness is checked here; any format check on the number is left to the
                // server.
                getSmsCode(phoneNum);
            }
        });
        mG3367BindphoneBindbtn.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ThirdStatisticsManager.track(EventActionType.MODULE_CLICK, EventActionType.onEvent(EventActionType.BIND_MOBILE_binding_submit, EventActionType.BIND_MOBILE));
                String phoneNum = mG3367Edtmobils.getText().toString().trim();
                // Both fields are read before validation, but the phone is checked first, so an
                // empty phone is reported even when the code is also empty.
                String yzm = mG3367ForgetpwEdtyzm.getText().toString().trim();
                if (StringUtil.isEmpty(phoneNum)) {
                    ToastUtils.getInstance().showToast(ResourceUtils.getStringByName("dy_3399_dialog_tips_phone_num_not_be_null"));
                    return;
                }
                if (StringUtil.isEmpty(yzm)) {
                    ToastUtils.getInstance().showToast(ResourceUtils.getStringByName("dy_3399_dialog_tips_sms_not_be_null"));
                    return;
                }
                toBindMobile(phoneNum, yzm);
            }
        });
        mG3367BindphoneUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GLog.w("BindPhoneFragment-onClick[v]:", LogType.CodeLog);
                // Behaves exactly like the title bar's back action: it reports failure with the
                // same value and closes without binding.
                if (mCallBack != null)
                    mCallBack.onFailure("返回");
                closeCurrentDialog();
            }
        });
    }

    private void getSmsCode(String phoneNum) {
        HashMap<String, Object> map = new HashMap<>();
        // The phone number is sent under the key "account" with codeType "5", while the bind
        // request uses "mobile"; the keys differ between the two endpoints.
        map.put("account", phoneNum);
        map.put("codeType", "5");

        SDKModel.getSms(map, new SdkHttpCallback<Object>() {
            @Override
            public void onError(String errorCode, String errorMessage, String linkUrl, String keepId) {
                if (HttpManager.getInstance().getNoToastCodeList().contains(errorCode)) {
                    ToastUtils.getInstance().showToast(errorMessage);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String code, String message, String linkUrl, String keepId, Object data) {
                // The countdown starts only after the server confirms the send, so a failed
                // request never makes the user wait before trying again.
                countDownButtonHelper.start();
            }
        });
    }

    private void initTitle() {
        // The back handler mirrors the unbind text; the home and share areas are hidden and the
        // title comes from the bundle.
        new TitleAction(getContext(), mRootView).setLlback(new DoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GLog.log("Event-绑定手机-back");
                if (mCallBack != null)
                    mCallBack.onFailure("返回");
                closeCurrentDialog();
            }
        }).setLlhome(View.GONE).setTvtitle(mTitle).setLlshar(View.GONE);
    }

    private void toBindMobile(String phoneNum, String yzm) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phoneNum);
        map.put("smsCode", yzm);

        SDKModel.bindMobile(map, new SdkHttpCallback<Object>() {
            @Override
            public void onError(String errorCode, String errorMessage, String linkUrl, String keepId) {
                // A failed bind is only logged; the dialog stays open, so the user can correct the
                // code and submit again.
                GLog.log("Event-绑定-错误");
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String code, String message, String linkUrl, String keepId, Object data) {
                // The raw response data is passed on without conversion; parseBindResult decides
                // whether it carries a number.
                parseBindResult(data);
            }
        });

    }

    private void parseBindResult(Object data) {
        // Starts from the cached user bean; its mobile is replaced only when the response data is
        // a String, otherwise the bean is saved unchanged and success is still reported.
        UserBean userBean = UserHelper.getInstance().getUserInfo();
        if (data instanceof String) {
            userBean.setMobile((String) data);
        }
        // Saving happens before the callback runs, so the bean handed to onSuccess matches what
        // was just stored.
        UserHelper.getInstance().saveUserInfo(userBean);
        if (mCallBack != null) {
            mCallBack.onSuccess(userBean);
        }
        closeCurrentDialog();
    }
}
