/*
 * Holds in one place the Bundle keys used to pass arguments to the SDK's dialog fragments, and the
 * sender and the receiving fragment must use the same constant. KEY_SHORT_SIDE_SCALE is filled by
 * DialogHelper.showDialog with 0.8 for most dialogs.
 */
package com.sdk.dialog;

/**
 * 传递到dialog使用的bundle的key，统一管理
 */
public class BundleKey {

    /**
     * 传递的fullweb数据
     */
    public static final String KEY_FULL_WEB_DATA = "fullWebData";

    /**
     * 传递的是否显示类型
     */
    public static final String KEY_TYPE = "type";

    /**
     * 传递的dialog的标题
     */
    public static final String KEY_TITLE = "title";

    /**
     * 传递的参数KEY_COMMON_CALLBACK
     */
    public static final String KEY_COMMON_CALLBACK = "commonCallBack";

    /**
     * 传递的参数KEY_POPUP_LIST_ITEM
     */
    public static final String KEY_POPUP_LIST_ITEM = "popupListItem";

    /**
     * 传递的参数KEY_REWARD_ITEM
     */
    public static final String KEY_REWARD_ITEM = "rewardItem";

    /**
     * 传递dialog短边比例
     */
    public static final String KEY_SHORT_SIDE_SCALE = "shortSideScale";

    /**
     * 传递的referer
     */
    public static final String KEY_REFERER = "referer";

    /**
     * 传递的平台账户
     */
    public static final String KEY_ACCOUNT = "account";

    /**
     * 传递的手机号码
     */
    public static final String KEY_PHONE_NUM = "phoneNum";
    /**
     * 传递的图片验证码
     */
    public static final String KEY_IMAGE_VF_CODE = "imageVfCode";

    /**
     * 传递的提示性文本数据
     */
    public static final String KEY_TIPS_DATA="tipsData";

    /**
     * Key for passing a generated-account bean; like the other keys it is only a string, so the
     * sender and the reader must agree on the stored type.
     */
    public static final String KEY_GENERATE_ACCT_BEAN="generateAcctBean";

    /**
     * Key for passing a real-name bean, read and written under this same string by both sides.
     */
    public static final String KEY_REAL_NAME_BEAN="realNameBean";

    /**
     * 传递的链接
     */
    public static final String KEY_URL = "url";
}
