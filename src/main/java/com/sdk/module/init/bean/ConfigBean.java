/*
 * Wraps a list of BackupBean entries so the whole set can be serialized and passed around as one
 * value.
 */
package com.sdk.module.init.bean;

import java.io.Serializable;
import java.util.List;

public class ConfigBean implements Serializable{
    private List<BackupBean> backups;

    /**
     * The accessor names say domains but read and write the backups field; the list is null until
     * setDomains runs.
     */
    public List<BackupBean> getDomains() {
        return backups;
    }

    public void setDomains(List<BackupBean> backups) {
        this.backups = backups;
    }
}
