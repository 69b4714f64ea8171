/*
 * Serializable holder of a player's area id, server id, role id, role level and role name, all
 * kept as strings. The area id lives in two fields, areaid and areaId. The constructor sets both
 * from one argument, but each field has its own getter and setter.
 */
package com.sdk.app.appchannel;

import java.io.Serializable;

public class EnterGameUser implements Serializable {
    private String areaid;
    /**
     * Starts equal to areaid, but setAreaId and setAreaid change only their own field, so the two
     * can differ after either setter runs.
     */
    private String areaId;
    private String serverid;
    private String roleid;
    private String rolelevel;
    private String rolename;

    public EnterGameUser(String areaid, String serverid, String roleid, String rolelevel, String rolename) {
        this.areaid = areaid;
        areaId = areaid;
        this.serverid = serverid;
        this.roleid = roleid;
        this.rolelevel = rolelevel;
        this.rolename = rolename;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaid() {
        return areaid;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getRolelevel() {
        return rolelevel;
    }

    public String getRolename() {
        return rolename;
    }

    public String getServerid() {
        return serverid;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    /**
     * Lists both area fields; rolelevel is printed without quotes, unlike the other strings.
     */
    @Override
    public String toString() {
        return "EnterGameUser{" +
                "areaid='" + areaid + '\'' +
                ", areaId='" + areaId + '\'' +
                ", serverid='" + serverid + '\'' +
                ", roleid='" + roleid + '\'' +
                ", rolelevel=" + rolelevel +
                ", rolename='" + rolename + '\'' +
                '}';
    }
}
