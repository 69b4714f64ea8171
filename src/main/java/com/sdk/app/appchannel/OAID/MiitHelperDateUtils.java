package com.sdk.app.appchannel.OAID;

import com.sdk.utils.SDKTools;
import com.sdk.utils.SpUtils;
import com.sdk.utils.StringUtil;

import java.util.Map;

/**
 * Caches the device identifier bean and reads it from stored preferences when needed.
 */
public class MiitHelperDateUtils {
    MiitHelperBean miitHelperBean = null;


    public void remove() {
    }

    private static class SingletonInstance {
        private static final MiitHelperDateUtils INSTANCE = new MiitHelperDateUtils();

    }

    public static MiitHelperDateUtils getInstance() {
        return MiitHelperDateUtils.SingletonInstance.INSTANCE;
    }

    private MiitHelperDateUtils() {
    }

    /**
     * Adds the ids to the given map and returns that same map; with no stored bean only
     * "deviceidcode" is set, to "-1".
     */
    public Map<String, Object> addDeviceId(Map<String, Object> map) {
        MiitHelperBean bean = get();
        if (bean != null) {
            map.put("oaid", bean.getOaid());//厂商OAID
            map.put("vaid", bean.getVaid());//厂商VAID
            map.put("aaid", bean.getAaid());//厂商AAID
            map.put("udid", bean.getUdid());//设备标识符
            map.put("deviceidcode", bean.getErrorcode());//错误码
        } else {
            map.put("deviceidcode", "-1");//错误码
        }
        return map;
    }

    public MiitHelperBean get() {
        // A cached bean with an empty error code counts as unusable and is read again from
        // storage, which may return null.
        if (miitHelperBean == null || StringUtil.isEmpty(miitHelperBean.errorcode)) {
            miitHelperBean = SpUtils.getInstance().get("sdk_DeviceIds", MiitHelperBean.class);
        }
        return miitHelperBean;
    }

    /**
     * The cached field is replaced too, so get() returns the new value.
     */
    public void save(MiitHelperBean miitHelperBean) {
        try {
            // getOaid turns a null oaid into ""; a null bean throws here and is caught, and
            // storing then goes on.
            SDKTools.getInstance().setsOaid(miitHelperBean.getOaid());
        }catch (Exception e){
            e.printStackTrace();
        }
        this.miitHelperBean = miitHelperBean;
        SpUtils.getInstance().putSerializable("sdk_DeviceIds", miitHelperBean);
    }
}
