/*
 * Names every dialog DialogHelper can show, each with a string code that DialogHelper writes to
 * its log.
 */
package com.sdk.dialog;

/**
 * 为了统一管理所有的Dialog释放出的钩子
 */
public enum DialogNameEnum {


    PRIVACY_AGREEMENT_TIPS("100"),
    PRIVACY_AGREEMENT_DETAIL("101"),
    PRIVACY_AGREEMENT_QUIT("102"),

    // 欢迎页
    WELCOME("200"),
    FAST_LOGIN("201"),
    PHONE_LOGIN("202"),
    ACCOUNT_LOGIN("203"),
    TIPS_DIALOG("204"),

    // 实名
    REAL_NAME_DIALOG("301"),

    BIND_PHONE_TIPS("207"),
    BIND_PHONE("208"),

    // fullweb
    FULL_WEB("501"),
    // 微充支付
    WEB_PAY("502"),

    ;

    /**
     * Codes are not in declaration order (301 comes before 207 and 208), so ordinal and code
     * cannot stand in for each other.
     */
    private final String code;

    DialogNameEnum(String code) {
        this.code = code;
    }


    public String getCode() {
        return code;
    }
}
