/*
 * Holds one set of string settings as a serializable bean; each setter stores its value unchanged
 * with no validation, and each getter returns null until its setter has run.
 */
package com.sdk.module.init.bean;

import java.io.Serializable;

public class BackupBean implements Serializable {
    private String domain;
    private String domainAnalyse;
    private String wxReferer;
    private String logan;
    /**
     * Unlike the other fields, this one has package access, so code in the same package can read
     * or write it directly without the accessors.
     */
    String loganTest;

    public String getDomain() {
        return domain;
    }

    public String getDomainAnalyse() {
        return domainAnalyse;
    }

    public String getLogan() {
        return logan;
    }

    public String getLoganTest() {
        return loganTest;
    }

    public String getWxReferer() {
        return wxReferer;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setDomainAnalyse(String domainAnalyse) {
        this.domainAnalyse = domainAnalyse;
    }

    public void setLogan(String logan) {
        this.logan = logan;
    }

    public void setLoganTest(String loganTest) {
        this.loganTest = loganTest;
    }

    public void setWxReferer(String wxReferer) {
        this.wxReferer = wxReferer;
    }
}
