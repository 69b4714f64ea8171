// Stand-in for the relocated Logan log SDK (com.dy.logan, not served here): where the day files go.
package com.dy.logan;

public class LoganConfig {
    String cachePath;
    String path;
    /**
     * This stub never reads day; the real Logan deletes logs older than this many days.
     */
    long day = 7;
    byte[] encryptKey16;
    byte[] encryptIv16;

    public static class Builder {
        private final LoganConfig config = new LoganConfig();

        public Builder setCachePath(String cachePath) {
            config.cachePath = cachePath;
            return this;
        }

        public Builder setPath(String path) {
            config.path = path;
            return this;
        }

        public Builder setDay(long day) {
            config.day = day;
            return this;
        }

        public Builder setEncryptKey16(byte[] key) {
            config.encryptKey16 = key;
            return this;
        }

        public Builder setEncryptIV16(byte[] iv) {
            config.encryptIv16 = iv;
            return this;
        }

        public LoganConfig build() {
            return config;
        }
    }
}
