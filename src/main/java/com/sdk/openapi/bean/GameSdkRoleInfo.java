/*
 * Carries the server id, role id, level and name as strings, plus the kind of report. UserHelper
 * copies these into UserRoleData, with the server id becoming the area id. Serializable lets it
 * travel in a Bundle, and toString lists every field for logs.
 */
package com.sdk.openapi.bean;

import com.sdk.openapi.enums.GameSdkDataTypeEnum;

import java.io.Serializable;

/**
 * The game's role, reported on entering the game, creating a role or levelling up.
 */
public class GameSdkRoleInfo implements Serializable {
    private String serverId;
    private String roleId;
    private String roleLevel;
    private String roleName;
    /**
     * May be null; reportGameRole then sends no type.
     */
    private GameSdkDataTypeEnum dataType;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public GameSdkDataTypeEnum getDataType() {
        return dataType;
    }

    public void setDataType(GameSdkDataTypeEnum dataType) {
        this.dataType = dataType;
    }

    @Override
    public String toString() {
        // Null fields print as "null", and dataType prints through its own toString.
        return "GameSdkRoleInfo{serverId=" + serverId + ", roleId=" + roleId + ", roleLevel=" + roleLevel
                + ", roleName=" + roleName + ", dataType=" + dataType + '}';
    }
}
