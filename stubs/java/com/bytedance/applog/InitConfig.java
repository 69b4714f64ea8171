// Stand-in for the ByteDance attribution SDK (com.bytedance.applog, not served here): a plain stand-in that sends nothing.
package com.bytedance.applog;

public class InitConfig {
    final String aid;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
    }

    public InitConfig setEnablePlay(boolean enable) {
        return this;
    }
}
