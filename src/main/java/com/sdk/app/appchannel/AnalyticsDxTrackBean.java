/*
 * Carries the fields of one tracking event: business name, source name, numeric source id, source
 * type and popup type. The constructor accepts the numeric fields as strings and converts them,
 * and plain getters and setters expose the results.
 */
package com.sdk.app.appchannel;

import android.text.TextUtils;

import java.io.Serializable;

public class AnalyticsDxTrackBean implements Serializable {
    private static final String TAG = "AnalyticsDxTrackBean";
    private String biz_name;
    private String source_name;
    private Long source_id;
    private int source_type;
    private int popup_type;

    /**
     * Null or empty source_type, source_id and popup_type become "0". The two int fields are
     * parsed as doubles and rounded up, so "2.1" gives 3. source_id goes through Long.valueOf, so
     * a decimal such as "1.5" or any non-numeric text throws NumberFormatException. biz_name and
     * source_name are stored unchanged.
     */
    public AnalyticsDxTrackBean(String biz_name,  String source_type, String source_id,String source_name,String popup_type) {
        if(TextUtils.isEmpty(source_type)){
            source_type="0";
        }
        if(TextUtils.isEmpty(source_id)){
            source_id="0";
        }
        if(TextUtils.isEmpty(popup_type)){
            popup_type="0";
        }
        this.biz_name = biz_name;
        this.source_type = (int) Math.ceil(Double.valueOf(source_type));
        this.source_id = Long.valueOf(source_id);
        this.source_name = source_name;
        this.popup_type = (int) Math.ceil(Double.valueOf(popup_type));
    }

    public String getBiz_name() {
        return biz_name;
    }

    public int getPopup_type() {
        return popup_type;
    }

    public Long getSource_id() {
        return source_id;
    }

    public String getSource_name() {
        return source_name;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setBiz_name(String biz_name) {
        this.biz_name = biz_name;
    }

    public void setPopup_type(int popup_type) {
        this.popup_type = popup_type;
    }

    public void setSource_id(Long source_id) {
        this.source_id = source_id;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    @Override
    public String toString() {
        return "AnalyticsDxTrackBean{" +
                "biz_name='" + biz_name + '\'' +
                ", source_name='" + source_name + '\'' +
                ", source_id=" + source_id +
                ", source_type=" + source_type +
                ", popup_type=" + popup_type +
                '}';
    }
}
