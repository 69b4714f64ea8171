/*
 * Dialog fragment that collects a real name and an ID card number and submits them for
 * verification. onCreate takes a RealNameBeanInfo and a CommonCallBack out of mBundle.
 * initCommonView binds the widgets, and then initData hands each widget its RealNameViewBean
 * through initItemView, which sets visibility and text and attaches a realnameOnclick. A click
 * acts on the bean's buttonType: submit verification, log out and exit, or report success and
 * close. The callback and the bean stored in onCreate are shared state that the listeners read
 * later.
 */
package com.sdk.module.realname;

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

/**
 * 实名认证弹框
 *
 */
public class RealNameFragment extends BaseDialogFragment
{
    private static final String TAG = "RealNameDialog";
    
    /**
     * Always hidden in initCommonView; no bean drives it.
     */
    private Button mFxsdkBtnLoginleft;//按钮
    
    private LinearLayout mFxsdkRealnameLl;//edittext
    private EditText mFxsdkRealnametIdcardEdt;//输入身份证
    private LoadingButton mFxsdkBtnLoginright;//按钮
    private TextView mFxsdkRealnametipTitleTv;//text1
    private TextView mFxsdkRealnametipContentTv;//text2
    private RelativeLayout mFxsdkAccountRl;//edittext
    private RelativeLayout mFxsdkPwRl;//edittext
    private EditText mFxsdkRealnametEdt;//输入真实姓名
    /**
     * Stays null when the bundle had no "realNameBean" entry, and initData then closes the dialog.
     */
    private RealNameBeanInfo realNameBeanInfo;
    /**
     * May stay null when the bundle lacks "commonCallBack", so every use below is null-checked.
     */
    private CommonCallBack mCallBack;
    private TitleAction mtitleaction;
    private ScrollView mWyLoginForm;
    private TextView mTvtitle;//title
    private LinearLayout mLlback;//返回
    private LinearLayout mLlshar;//按钮
    private LinearLayout mMain;
    
    private RelativeLayout mMainl;
    
    @Override
    public int getLayoutResId() {
        // The layout is looked up by name at runtime rather than through a generated R constant.
        return ResourceUtils.getLayoutId("cloudsdk_user_realnametip_fmdialog");
    }
    
    private void initData()
    {
        // With no bean to read, this logs, shows a toast and closes the dialog before any getter
        // below could throw.
        if (null == realNameBeanInfo && null == realNameBeanInfo)
        {
            GLog.w(TAG + " 实名对象错误，关闭弹框96> RealNameBean:" + realNameBeanInfo, LogType.CodeLog);
            ToastUtils.getInstance().showToast("实名错误 96");
            closeCurrentDialog();
            return;
        }
        
        // Each widget gets exactly one bean. The main button takes getButton, so that bean's
        // buttonType decides what pressing it does.
        initItemView(mTvtitle, realNameBeanInfo.getTitle());
        initItemView(mLlshar, realNameBeanInfo.getTitleRightBtn());
        initItemView(mFxsdkRealnametipTitleTv, realNameBeanInfo.getTip());
        initItemView(mFxsdkRealnametipContentTv, realNameBeanInfo.getContent());//text
        initItemView(mFxsdkRealnameLl, realNameBeanInfo.getEdContent());//edittext
        initItemView(mFxsdkBtnLoginright, realNameBeanInfo.getButton());//按钮
        
        
        
    }
    
    /**
     * A null bean hides the view and attaches no listener. Otherwise the bean's show flag picks
     * VISIBLE or GONE, text is set on TextViews, and a listener bound to this bean is attached.
     */
    private void initItemView(View view, RealNameViewBean bean)
    {
        if (null == bean)
        {
            view.setVisibility(View.GONE);
            return;
        }
        if (bean.isShow())
        {
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
        
        if (view instanceof TextView)
        {
            ((TextView) view).setText(bean.getButtonTxt());
        }
        
        // LoadingButton is wired through its own text, colour, size and click API. Colour and size
        // are resolved by resource name.
        if (view instanceof LoadingButton)
        {
            ((LoadingButton) view).setLbCommonText(bean.getButtonTxt());
            ((LoadingButton) view).setLbTextColor(ResourceUtils.getColorByName("sdk_btn_txcolor"));
            ((LoadingButton) view).setLbTextSize(ResourceUtils.getDimenByName("s13"));
            ((LoadingButton) view).setLbClickListener(new realnameOnclick(bean));
        }else{
            // Plain views, layouts included, get the listener directly. For example, tapping the
            // input container runs whatever buttonType its endContent bean carries.
            view.setOnClickListener(new realnameOnclick(bean));
            
        }
    }
    
    @Override
    public void initCommonView()
    {
        // Every lookup goes through a resource name. mRootView must already be inflated, or each
        // call here fails.
        mMainl = mRootView.findViewById(ResourceUtils.getId("mainl"));
        mMain = mRootView.findViewById(ResourceUtils.getId("main"));
        mWyLoginForm = mRootView.findViewById(ResourceUtils.getId("wy_login_form"));
        mFxsdkRealnametipTitleTv = mRootView.findViewById(ResourceUtils.getId("fxsdk_realnametip_title_tv"));
        mFxsdkRealnametipContentTv = mRootView.findViewById(ResourceUtils.getId("fxsdk_realnametip_content_tv"));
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
        
        // The back area and the left button are hidden no matter what the beans say.
        mLlback.setVisibility(View.GONE);
        mFxsdkBtnLoginleft.setVisibility(View.GONE);
        
        // initData must run after every lookup above, because it dereferences these fields without
        // null checks.
        initEvent();
        initData();
    }
    
    private void initEvent()
    {
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // A missing key leaves the matching field null. The casts throw ClassCastException if a
        // different type was stored under either key.
        Serializable serializable = mBundle.getSerializable("realNameBean");
        Serializable serializable1 = mBundle.getSerializable("commonCallBack");
        if (serializable != null) {
            this.realNameBeanInfo = (RealNameBeanInfo) serializable;
        }
        if (serializable1 != null) {
            this.mCallBack = (CommonCallBack) serializable1;
        }
    }
    
    
    /**
     * One instance per widget, holding that widget's bean so that a click can branch on its
     * buttonType.
     */
    public class realnameOnclick implements View.OnClickListener
    {
        
        RealNameViewBean realNmaeView = null;
        
        public realnameOnclick(RealNameViewBean realNmaeView)
        {
            this.realNmaeView = realNmaeView;
        }
        
        @Override
        public void onClick(final View view)
        {
            // 3 submits, 2 logs out and exits, and 1 closes. Any other value falls through every
            // branch and the click does nothing.
            int buttonType = realNmaeView.getButtonType();
            
            if (buttonType==3)
            {
                // The submit event is tracked before validation, so it is recorded even when the
                // fields turn out to be empty.
                ThirdStatisticsManager.track(EventActionType.MODULE_CLICK, EventActionType.onEvent(EventActionType.HEALTH_SYSTEM_health_submit, EventActionType.HEALTH_SYSTEM));
                
                //把真实姓名和身份证都上传了
                String realName = mFxsdkRealnametEdt.getText().toString().trim();
                // Both inputs are trimmed, so whitespace-only input counts as empty and is
                // rejected below.
                String idCard = mFxsdkRealnametIdcardEdt.getText().toString().trim();
                // The loading state is reset on rejection so the button can be pressed again.
                if (TextUtils.isEmpty(realName))
                {
                    ToastUtils.getInstance().showToast(ResourceUtils.getStringByName("dy_3399_dialog_tips_real_name_not_be_null"));
                    if (null != mFxsdkBtnLoginright)
                    {
                        mFxsdkBtnLoginright.resetLb();
                    }
                    return;
                }
                // Here the reset happens only when the clicked view is a LoadingButton.
                if (TextUtils.isEmpty(idCard))
                {
                    ToastUtils.getInstance().showToast(ResourceUtils.getStringByName("dy_3399_dialog_tips_id_num_not_be_null"));
                    if (view instanceof LoadingButton)
                    {
                        mFxsdkBtnLoginright.resetLb();
                    }
                    return;
                }
                // The request carries exactly two parameters, named realName and idCard.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("realName",realName);
                hashMap.put("idCard",idCard);
                
                // onFinish resets the button. A status of 0 reports success to the callback and
                // then fetches user info, whose onFinish closes the dialog. Any other status only
                // shows a toast, leaving the dialog open for another try.
                SDKModel.idcardCheck(hashMap, new SdkHttpCallback<IdCardCheckBean>() {
                    @Override
                    public void onFinish()
                    {
                        if (view instanceof LoadingButton)
                        {
                            mFxsdkBtnLoginright.resetLb();
                        }
                    }
                    
                    @Override
                    public void onSuccess(String code, String message, String linkUrl, String keepId, IdCardCheckBean result)
                    {
                        if (null != result)
                        {
                            if (result.getStatus()==0)//成功
                            {
                                ToastUtils.getInstance().showToast(result.getContent());
                                //成功后调用回调，获取用户信息后关闭弹框
                                if (mCallBack!=null)
                                {
                                    // The caller is told about success before the user info is
                                    // fetched and saved, so it may run ahead of that save.
                                    mCallBack.onSuccess(null);
                                }
                                
                                getUserInfo();
                                
                            }else{
                                //错误提示
                                ToastUtils.getInstance().showToast(result.getContent());
                                
                            }
                            
                        }
                    }
                    
                    // Network errors get no message here; only onFinish's button reset happens.
                    @Override
                    public void onError(String code, String message, String linkUrl, String keepId)
                    {
                    }
                });
                
            }else if (buttonType==2)
            {
                // The dialog closes first, then the logout with argument 1, the exit notification
                // and the toast. The callback hears onFailure last.
                closeCurrentDialog();
                SdkManager.getInstance().toDealWithUserLogout(1);
                SdkListenerManager.getInstance().onExit();
                ToastUtils.getInstance().showToast("退出游戏");
                if (null != mCallBack)
                {
                    mCallBack.onFailure(null);
                }
            } else if (buttonType==1)
            {
                // Closing counts as success for the caller, which receives onSuccess just as after
                // a passed verification.
                ThirdStatisticsManager.track(EventActionType.MODULE_CLICK, EventActionType.onEvent(EventActionType.HEALTH_SYSTEM_close, EventActionType.HEALTH_SYSTEM));
                if (null != mCallBack)
                {
                    mCallBack.onSuccess(null);
                }
                closeCurrentDialog();
                
            }
            
        }
        
    }
    
    /**
     * Sends an empty parameter map. onFinish closes the dialog whether the request succeeds or
     * fails, and that close is how the dialog ends after a successful verification.
     */
    private void getUserInfo()
    {
        HashMap<String, Object> hashMap = new HashMap<>();
        SDKModel.getUserInfo(hashMap, new SdkHttpCallback<UserBeanNew>()
        {
            
            @Override
            public void onFinish()
            {
                closeCurrentDialog();
            }
            
            @Override
            public void onError(String code, String message, String linkUrl, String keepId)
            {
                if (HttpManager.getInstance().getNoToastCodeList().contains(code))
                {
                    ToastUtils.getInstance().showToast(message);
                }
            }
            
            @Override
            public void onSuccess(String code, String message, String linkUrl, String keepId, UserBeanNew bean)
            {
                if (null != bean)
                {
                    // Only a non-null result is saved, so an empty reply leaves the stored user
                    // unchanged.
                    UserHelper.getInstance().saveUserInfo(bean);
                    
                }
            }
        });
    }
    
}
