/*
 * Serializable bean describing a game role for reporting: server area, role id, level, name,
 * extension text, experience, class type and a report type. Fields are filled through setters
 * after the no-argument constructor, and toString reads them all to produce a one-line dump for
 * logs.
 */
package com.sdk.utils.entity;

import java.io.Serializable;

public class UserRoleData implements Serializable {
    //  区服Id
    private String areaId = "";
    //  区服名称
    private String areaName = "";
    //  角色ID
    private String roleId = "";
    //  角色等级
    private String roleLevel = "0";
    //  角色名称
    private String roleName = "";
    //  角色拓展字段
    private String extension = "";
    //  角色经验
    private int exp = 0;
    //  职业
    private String type = "";
    //  类型
    private int reportType;

    public UserRoleData() {
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getExp() {
        return exp;
    }

    public String getExtension() {
        return extension;
    }

    public int getReportType() {
        return reportType;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getType() {
        return type;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "UserRoleData{" +
                "areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", roleName='" + roleName + '\'' +
                ", extension='" + extension + '\'' +
                ", exp=" + exp +
                ", type='" + type + '\'' +
                ", reportType=" + reportType +
                '}';
    }
}
