/*
 * Pairs a name with an int hash code; AgentDataUtils turns it into map entries for pause and
 * resume events.
 */
package com.sdk.app.appchannel;

import java.io.Serializable;

public class AppLogObj implements Serializable {
    public String name;
    public int hashcode;

    public AppLogObj(String name,int hashcode) {
        this.name = name;
        this.hashcode = hashcode;
    }
}
