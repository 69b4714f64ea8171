/*
 * Fans statistics calls out to a static list of IStatistics reporters that are loaded by class
 * name. init must run first: it clears the list, loads the default reporter and, when the platform
 * bean asks for it, one extra reporter chosen by platform number, then calls init on each one.
 * Every other static method loops over the same list in order and forwards its arguments
 * unchanged. Before init, or when no reporter class could be loaded, these methods do nothing. The
 * forwarding methods print any Exception instead of throwing it.
 */
package com.sdk.statistics;

import android.app.Activity;
import android.app.Application;

import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;
import com.sdk.utils.verify.PlatformBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ThirdStatisticsManager {
    public final static String TAG = "ThirdStatisticsManager";
    /**
     * These strings must match the reporter classes exactly. If a class cannot be loaded,
     * getThirdImpl returns null and that reporter is skipped without error.
     */
    private static final String TopSense_StatisticsClassName="com.sdk.statistics.platform.TopSense_Statistics";
    
    private static final String GDT_StatisticsClassName="com.sdk.statistics.platform.GDT_Statistics";
    private static final String TouTiao_StatisticsClassName="com.sdk.statistics.platform.TouTiao_Statistics";
    private static final String KuaiShou_StatisticsClassName="com.sdk.statistics.platform.KuaiShou_Statistics";
    private static final String XinShu_StatisticsClassName="com.sdk.statistics.platform.XinShu_Statistics";

    /**
     * The constructor is private because all state and behaviour here are static.
     */
    private ThirdStatisticsManager(){

    }
    /**
     * This list is shared by every forwarding method, and its order is the dispatch order. It is
     * public and mutable, so any code can add or remove reporters between calls.
     */
    public static List<IStatistics> list=new ArrayList<>();
    /**
     * Only non-null instances are added, so the list never holds a null entry for the loops to
     * trip on.
     */
    private static void addPlatform(String className) {
        try {
            IStatistics iStatistics=StatisticsImplUtil.getThirdImpl(className);
            if(iStatistics!=null){
                list.add(iStatistics);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void init(Application baseApplication,PlatformBean platformBean,String childChannel,boolean is_debug){
        try {
            // Clearing the list makes init repeatable. A second init with the same bean rebuilds
            // the same entries instead of doubling them.
            if(list.size()>0) {
                list.clear();
            }
            // The default reporter goes first, so it sees each forwarded call before any platform
            // reporter.
            addPlatform(TopSense_StatisticsClassName);//默认
    		// Extra reporting happens only when isup is exactly "2". Putting the constant first
    		// means a null isup simply skips this branch.
    		if("2".equals(platformBean.getIsup())){//上报
    		    // A platform value that is not a number throws NumberFormatException; the catch
    		    // below then inits the default reporter alone.
    		    int platform=Integer.valueOf(platformBean.getPlatform());
    		    // Only platforms 1, 8 and 10 add a reporter. For example, isup "2" with platform
    		    // "8" gives [TopSense, GDT], while platform "5" leaves only the default reporter.
    		    switch (platform) {
                case 1://今日头条 ：TouTiao
                    addPlatform(TouTiao_StatisticsClassName);
                    break;
                case 8:
                    addPlatform(GDT_StatisticsClassName);
                    break;
                case 10://快手 ：KuaiShou
                    addPlatform(KuaiShou_StatisticsClassName);
                    break;
                default:
                    break;
                }
    		    
    		    GLog.writeLog(TAG+"-init[application, platformBean, childChannel, b]:"+platformBean.getPlatform(),LogType.CodeLog);
    		}
    		// Reporters are initialised only after the list is complete. The NumberFormatException
    		// path also calls this, so the default reporter is always initialised.
    		initPlatform(baseApplication, platformBean, childChannel, is_debug);
        }  catch (NumberFormatException e) {
            e.printStackTrace();
            initPlatform(baseApplication, platformBean, childChannel, is_debug);
        }
        
    }

    /**
     * One try block wraps the whole loop. A reporter that throws therefore ends it, and reporters
     * later in the list miss this call. Every forwarding method below has the same shape.
     */
    private static void initPlatform(Application baseApplication, PlatformBean platformBean, String childChannel, boolean is_debug) {
        try {
            for (IStatistics imp	: list) {
                imp.init(baseApplication, platformBean, childChannel, is_debug);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onActivationAfterInit(Application baseApplication, PlatformBean platformBean) {
        try {
            for (IStatistics imp	: list) {
                imp.onActivationAfterInit(baseApplication, platformBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void AfterAuthorization() {
        try {
            for (IStatistics imp	: list) {
                imp.AfterAuthorization();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setUserUniqueID(String userID) {
        try {
            for (IStatistics imp	: list) {
                imp.setUserUniqueID(userID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onLaunchAty(Activity aty) {
        try {
            for (IStatistics imp	: list) {
                imp.onLaunchAty(aty);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onExitApp(String exitType) {
        try {
            for (IStatistics imp	: list) {
                imp.onExitApp(exitType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onLogin(String username) {
        try {
            for (IStatistics imp	: list) {
                imp.onLogin(username);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setRegister(String method, boolean is_success,String username) {
        try {
            for (IStatistics imp	: list) {
                imp.setRegister(method, is_success, username);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setPurchase(String content_type, String content_name,
                                   String content_id, int content_num, String payment_channel,
                                   String currency, boolean is_success,
                                   int currency_amount,String puscharse_result_order) {
        try {
            for (IStatistics imp	: list) {
                imp.setPurchase(content_type, content_name, content_id, 
                		content_num, payment_channel, currency, 
                		is_success, currency_amount,puscharse_result_order);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onCompleteOrder and the four track* methods below have empty bodies in IStatistics. A
     * reporter that does not override them ignores these calls.
     */
    public static void onCompleteOrder(String order) {
        try {
            for (IStatistics imp	: list) {
                imp.onCompleteOrder(order);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onResume(Activity aty) {
        try {
            for (IStatistics imp	: list) {
                imp.onResume(aty);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void onPause(Activity aty) {
        try {
            for (IStatistics imp	: list) {
                imp.onPause(aty);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void track(String eventName, JSONObject jsonObject) {
        try {
            for (IStatistics imp	: list) {
                imp.track(eventName, jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackArrive(String cate_name, String event_name,String act_type, JSONObject jsonObject) {
        try {
            for (IStatistics imp	: list) {
                imp.trackArrive(cate_name, event_name, act_type, jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackClick(String module_name, String event_name, String act_type, JSONObject jsonObject) {
        try {
            for (IStatistics imp	: list) {
                imp.trackClick(module_name, event_name, act_type, jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackOpenUp(String module_name, String event_name, String act_type, JSONObject jsonObject) {
        try {
            for (IStatistics imp	: list) {
                imp.trackOpenUp(module_name, event_name, act_type, jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackWeb(String event_type, JSONObject jsonObject) {
        try {
            for (IStatistics imp	: list) {
                imp.trackWeb(event_type, jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
