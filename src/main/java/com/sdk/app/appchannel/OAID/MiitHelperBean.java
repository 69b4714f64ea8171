/*
 * Holds an error code and four device identifiers, OAID, VAID, AAID and UDID. Each getter returns
 * "" in place of any value that StringUtil.isEmpty flags, so map builders such as
 * MiitHelperDateUtils.addDeviceId put strings rather than nulls.
 */
package com.sdk.app.appchannel.OAID;

import com.sdk.utils.StringUtil;

import java.io.Serializable;

public class MiitHelperBean implements Serializable {
    /**
     * Public because MiitHelperDateUtils.get() reads it directly; when it is empty there, the bean
     * is reloaded from stored preferences.
     */
    public String errorcode;//错误码
    String oaid; // 厂商OAID
    String vaid;  //厂商VAID
    String aaid; //厂商AAID
    String udid;  //设备标识符

    public MiitHelperBean(String errorcode, String oaid, String vaid, String aaid, String udid) {
        this.errorcode = errorcode;
        this.oaid = oaid;
        this.vaid = vaid;
        this.aaid = aaid;
        this.udid = udid;
    }

    public String getAaid() {
        if (StringUtil.isEmpty(aaid)) {
            return "";
        }
        return aaid;
    }

    public String getErrorcode() {
        if (StringUtil.isEmpty(errorcode)) {
            return "";
        }
        return errorcode;
    }

    public String getOaid() {
        if (StringUtil.isEmpty(oaid)) {
            return "";
        }
        return oaid;
    }

    public String getUdid() {
        if (StringUtil.isEmpty(udid)) {
            return "";
        }
        return udid;
    }

    public String getVaid() {
        if (StringUtil.isEmpty(vaid)) {
            return "";
        }
        return vaid;
    }

    /**
     * Prints the raw fields, so a null shows as "null" here while the getters would return "".
     */
    @Override
    public String toString() {
        return "MiitHelperBean{" +
                "errorcode='" + errorcode + '\'' +
                ", oaid='" + oaid + '\'' +
                ", vaid='" + vaid + '\'' +
                ", aaid='" + aaid + '\'' +
                ", udid='" + udid + '\'' +
                '}';
    }
}
