/*
 * Routes screens through the Navigation component. The toNavigation overloads open NavHostActivity
 * with a NavAttr extra, while jump and goBack move between fragments in the current NavController
 * using the shared slide animations. jump records the time of each move in startTime, and goBack
 * reads it to swallow back presses that come less than one second after a jump.
 */
package com.jalvirio.common.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import com.jalvirio.common.R;
import com.jalvirio.common.base.mvvm.NavFragment;
import com.jalvirio.common.base.mvvm.NavHostActivity;
import com.jalvirio.common.model.NavAttr;

/**
 * 文件描述：Navigation辅助类
 */
public class NavigationUtils {
    /**
     * Milliseconds of the last successful jump. It is 0 until the first jump, so goBack works
     * normally at startup; it is public and shared by all callers.
     */
    public static long startTime = 0;

    public NavOptions getNavOptions() {
        return navOptions;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 默认的跳转动画
    ///////////////////////////////////////////////////////////////////////////
    private static final NavOptions navOptions = new NavOptions.Builder()
            .setEnterAnim(R.anim.slide_right_in)
            .setExitAnim(R.anim.slide_left_out)
            .setPopEnterAnim(R.anim.slide_left_in)
            .setPopExitAnim(R.anim.slide_right_out)
            .build();

    /**
     * 禁止系统实例化该类
     */
    private NavigationUtils() {
        throw new IllegalArgumentException("This class cannot be instantiated");
    }

    /**
     * 跳转到使用NavHostFragment的容器页
     *
     * @param context
     * @param navAttr
     */
    public static void toNavigation(Context context, NavAttr navAttr) {
        Intent intent = new Intent(context, NavHostActivity.class);
        intent.putExtra("NavAttr", navAttr);
        context.startActivity(intent);
    }

    /**
     * 跳转到使用NavHostFragment的容器页,并获取容器页返回的值
     *
     * @param activity
     * @param navAttr
     */
    public static void toNavigation(FragmentActivity activity, NavAttr navAttr) {
        // A FragmentActivity argument picks this overload over the Context one, since it is the
        // more specific type, so calls made with an activity reference start for a result.
        Intent intent = new Intent(activity, NavHostActivity.class);
        intent.putExtra("NavAttr", navAttr);
        // The NavAttr's result code is used as the request code, which comes back to the
        // activity's onActivityResult along with the container's reply.
        activity.startActivityForResult(intent, navAttr.getResultCode());
    }

    /**
     * 单一的Activity中，以Fragment的方式跳转其它的Fragment
     *
     * @param currentFragment
     * @param navigationId
     */
    public static void jump(Fragment currentFragment, int navigationId) {
        jump(currentFragment, navigationId, null);
    }

    /**
     * 单一的Activity中，以Fragment的方式跳转其它的Fragment
     *
     * @param currentFragment
     * @param navigationId
     * @param bundle
     */
    public static void jump(Fragment currentFragment, int navigationId, Bundle bundle) {
        if (null == currentFragment) {
            // A null fragment leaves the back stack and startTime untouched.
            return;
        }
        NavController navController = NavFragment.findNavController(currentFragment);
        navController.navigate(navigationId, bundle, navOptions);

        // Set only after navigate returns, so a navigation that throws does not start the
        // back-press guard.
        startTime = System.currentTimeMillis();
    }

    /**
     * 单一的Activity中，以Fragment的方式回退
     */
    public static boolean goBack(Fragment currentFragment) {
        long presstime = System.currentTimeMillis();
        // 跳转后一秒内忽略回退
        if (presstime - startTime < 1000) {
            return true;
        } else {
            NavController navController = NavFragment.findNavController(currentFragment);
            // Returns false when there is nothing to go up to, leaving the caller to handle the
            // back press itself.
            return navController.navigateUp();
        }
    }
}
