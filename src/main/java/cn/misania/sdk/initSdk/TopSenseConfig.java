/*
 * Holds the base url and device identifier strings for the SDK; instances come only from the
 * nested Builder, because the constructor is private.
 */
package cn.misania.sdk.initSdk;

public class TopSenseConfig {

    private String baseUrl;

    private String androidid;
    private String imei;
    private String imei1;
    private String oaid;
    private String mac;
    private String utdid;


    public String getAndroidid() {
        return androidid;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getImei() {
        return imei;
    }

    public String getImei1() {
        return imei1;
    }

    public String getMac() {
        return mac;
    }

    public String getOaid() {
        return oaid;
    }

    public String getUtdid() {
        return utdid;
    }

    /**
     * The setters are public, so a built config can still be changed field by field after build.
     */
    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImei1(String imei1) {
        this.imei1 = imei1;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setUtdid(String utdid) {
        this.utdid = utdid;
    }

    /**
     * Private, so outside code can get instances only through Builder; any field left unset stays
     * null.
     */
    private TopSenseConfig(){
    }

    /**
     * Every builder call writes straight into the one config made in the constructor, and build
     * returns that same object. Calling build twice therefore gives the same instance, and later
     * builder calls still change a config that was already built.
     */
    public static final class Builder{

        private final TopSenseConfig config;

        public Builder() {
            config = new TopSenseConfig();
        }

        public Builder androidid(String androidid) {
            config.setAndroidid(androidid);
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            config.setBaseUrl(baseUrl);
            return this;
        }

        public TopSenseConfig build(){
            return config;
        }

        public Builder imei(String imei) {
            config.setImei(imei);
            return this;
        }

        public Builder imei1(String imei1) {
            config.setImei1(imei1);
            return this;
        }

        public Builder mac(String mac) {
            config.setMac(mac);
            return this;
        }

        public Builder oaid(String oaid) {
            config.setOaid(oaid);
            return this;
        }

        public Builder utdid(String utdid) {
            config.setUtdid(utdid);
            return this;
        }
    }
}
