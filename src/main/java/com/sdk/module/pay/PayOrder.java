package com.sdk.module.pay;

/**
 * An order the container or a web page placed, kept until its status is known; the report fields are filled
 * once the server says it is paid.
 */
public class PayOrder extends PayInfo {
    /**
     * False until setReportStatus is called; the report strings stay null and the total 0 until
     * filled.
     */
    private boolean reportStatus;
    private String reportProductName;
    private String reportProductId;
    private String reportGetRtype;
    private int reportTotalMoney;

    public boolean isReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(boolean reportStatus) {
        this.reportStatus = reportStatus;
    }

    public String getReportProductName() {
        return reportProductName;
    }

    public void setReportProductName(String reportProductName) {
        this.reportProductName = reportProductName;
    }

    public String getReportProductId() {
        return reportProductId;
    }

    public void setReportProductId(String reportProductId) {
        this.reportProductId = reportProductId;
    }

    public String getReportGetRtype() {
        return reportGetRtype;
    }

    public void setReportGetRtype(String reportGetRtype) {
        this.reportGetRtype = reportGetRtype;
    }

    public int getReportTotalMoney() {
        return reportTotalMoney;
    }

    public void setReportTotalMoney(int reportTotalMoney) {
        this.reportTotalMoney = reportTotalMoney;
    }
}
