/*
 * Loads the properties resource once, on the first getInstance, and hands the same Properties
 * object to every caller.
 */
package com.sdk.utils;

import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK's settings (domains, ids, versions) from gamesdk.properties, shipped with the code.
 */
public class PropertiesUtils {
    private static PropertiesUtils sInstance;
    private final Properties mProperties = new Properties();

    private PropertiesUtils() {
        // getResourceAsStream returns null when the resource is absent, which leaves the
        // properties empty. Read errors are only logged, so lookups then return null.
        try (InputStream in = PropertiesUtils.class.getClassLoader().getResourceAsStream("gamesdk.properties")) {
            if (in != null) {
                mProperties.load(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized PropertiesUtils getInstance() {
        if (sInstance == null) {
            sInstance = new PropertiesUtils();
        }
        return sInstance;
    }

    public Properties getProperties() {
        return mProperties;
    }
}
