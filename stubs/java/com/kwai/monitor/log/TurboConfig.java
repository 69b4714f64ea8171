// Stand-in for the Kuaishou attribution SDK (com.kwai.monitor.log, not served here): a plain stand-in that sends nothing.
package com.kwai.monitor.log;

import android.content.Context;

public final class TurboConfig {
    private TurboConfig() {
    }

    public static final class TurboConfigBuilder {
        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            return this;
        }

        public TurboConfigBuilder setAppChannel(String channel) {
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean debug) {
            return this;
        }

        /**
         * Each setter ignores its argument, so build returns an empty config, unlike the real
         * builder, which keeps the settings.
         */
        public TurboConfig build() {
            return new TurboConfig();
        }
    }
}
