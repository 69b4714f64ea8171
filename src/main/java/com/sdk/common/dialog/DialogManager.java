/*
 * Keeps three queues of pending dialog fragments (local, event and real-name) and decides which
 * one is current and whether DialogActivity should be opened or finished. getCurrentShowDialog
 * reads the tail of the first non-empty queue in the order real-name, local, events. Each push
 * method adds a fragment and then calls showDialog, which starts DialogActivity from the current
 * activity. It does nothing in the background when only event dialogs are queued. When
 * GameAuthActivity is open and only event dialogs are queued, it finishes DialogActivity instead.
 * removeDialog drops a fragment from every queue; hideAllDialog and closeAndRemoveAllDialog finish
 * DialogActivity, and only the latter also empties the queues.
 */
package com.sdk.common.dialog;

import android.app.Activity;
import android.content.Intent;

import com.sdk.app.lifecycle.AppLifecycleCallbacks;
import com.sdk.module.menu.GameAuthActivity;
import com.sdk.utils.AppUtils;
import com.sdk.utils.log.GLog;
import com.sdk.utils.log.LogType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class DialogManager {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static DialogManager mInstance;
    /**
     * Dialogs added through pushDialog; the tail is current unless a real-name dialog is queued.
     */
    private List<BaseDialogFragment> mLocalDialogs = new ArrayList<>();
    /**
     * Event dialogs ordered by ascending priority; read last of the three queues.
     */
    private List<BaseDialogFragment> mEventsDialogs = new ArrayList<>();
    /**
     * Holds at most one fragment, because pushRealNameDialog ignores new pushes while this list is
     * non-empty.
     */
    private List<BaseDialogFragment> mRealNameDialogs = new ArrayList<>();//实名认证

    public static DialogManager getInstance() {
        if (mInstance == null) {
            synchronized (DialogManager.class) {
                if (mInstance == null) {
                    mInstance = new DialogManager();
                }
            }
        }
        return mInstance;
    }

    //去掉队列所有dialog
    public void closeAndRemoveAllDialog(){
        // When all three queues are already empty, this returns at once and leaves any open
        // DialogActivity alone.
        BaseDialogFragment fragment = getCurrentShowDialog();
        if (fragment == null) {
            return;
        }
        mLocalDialogs.clear();
        mEventsDialogs.clear();
        mRealNameDialogs.clear();
        // Only the first DialogActivity found in the SDK activity stack is finished, because the
        // loop breaks after it.
        Stack<Activity> allSdkActivity = AppUtils.getAllSdkActivity();
        if (allSdkActivity != null && allSdkActivity.size() > 0) {
            for (Activity activity : allSdkActivity) {
                if (activity instanceof DialogActivity) {
                    activity.finish();
                    break;
                }
            }
        }
    }

    public BaseDialogFragment getCurrentShowDialog() {
        BaseDialogFragment fragment = null;
        // With one local and two event dialogs queued, this returns the local one; it returns null
        // only when all three queues are empty.
        if (mRealNameDialogs.size() > 0) {
            fragment = mRealNameDialogs.get(mRealNameDialogs.size() - 1);
        }
        if (fragment != null) {
            return fragment;
        }
        if (mLocalDialogs.size() > 0) {
            fragment = mLocalDialogs.get(mLocalDialogs.size() - 1);
        }
        if (fragment != null) {
            return fragment;
        }
        if (mEventsDialogs.size() > 0) {
            fragment = mEventsDialogs.get(mEventsDialogs.size() - 1);
        }
        return fragment;
    }

    public int getDialogNum(){
        return mLocalDialogs.size() + mEventsDialogs.size() + mRealNameDialogs.size();
    }

    /**
     * Finishes DialogActivity but keeps every queue, so a later showDialog brings back the same
     * current dialog.
     */
    public void hideAllDialog() {
        BaseDialogFragment fragment = getCurrentShowDialog();
        if (fragment == null) {
            return;
        }
        Stack<Activity> allSdkActivity = AppUtils.getAllSdkActivity();
        if (allSdkActivity != null && allSdkActivity.size() > 0) {
            for (Activity activity : allSdkActivity) {
                if (activity instanceof DialogActivity) {
                    activity.finish();
                    break;
                }
            }
        }
    }

    /**
     * True while a real-name dialog is queued, whether or not it is on screen.
     */
    public boolean isCurrentShowRealNameDialog(){
        return mRealNameDialogs.size() > 0;
    }

    public boolean isLocalDialog(BaseDialogFragment baseDialogFragment) {
        return mLocalDialogs.contains(baseDialogFragment);
    }

    public void pushDialog(BaseDialogFragment fragment) {
        if (fragment == null) {
            return;
        }
        // Appended at the tail, so the newest local dialog becomes current unless a real-name
        // dialog is queued.
        mLocalDialogs.add(fragment);
        showDialog();
    }

    public void pushEventsDialog(BaseDialogFragment fragment) {
        if(fragment == null){
            return;
        }
        // An event dialog that is already showing is taken out before sorting and re-added at the
        // tail afterwards, so a new higher-priority event does not displace it. For example, if
        // the shown dialog has priority 1 and a priority-5 dialog is pushed, the list after
        // sorting is [5], becomes [5, 1], and the priority-1 dialog stays current.
        boolean needAddToTail = false;
        BaseDialogFragment currentShowDialog = getCurrentShowDialog();
        mEventsDialogs.add(fragment);
        if (mEventsDialogs.contains(currentShowDialog)) {
            needAddToTail = true;
            mEventsDialogs.remove(currentShowDialog);
        }
        // Sorts by ascending priority, so the highest priority lands at the tail, which is shown.
        // Comparing the sign of the long difference avoids the int overflow a direct cast would
        // cause.
        Collections.sort(mEventsDialogs, new Comparator<BaseDialogFragment>() {
            @Override
            public int compare(BaseDialogFragment o1, BaseDialogFragment o2) {
                long ret = o1.getPriority() - o2.getPriority();
                if (ret > 0) {
                    return 1;
                } else if (ret < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        if (needAddToTail) {
            mEventsDialogs.add(currentShowDialog);
        }
        showDialog();
    }

    public void pushRealNameDialog(BaseDialogFragment fragment){
        if(fragment == null){
            return;
        }
        // A second real-name dialog is dropped; the queued one leaves only through removeDialog or
        // closeAndRemoveAllDialog.
        if(mRealNameDialogs.size() > 0){
            return;
        }
        GLog.w("DialogManager-pushRealNameDialog[fragment]:", LogType.CodeLog);
        mRealNameDialogs.add(fragment);
        showDialog();
    }

    /**
     * Clears the local queue only; no activity is finished and nothing is redisplayed.
     */
    public void removeAllLocalDialog(){
        mLocalDialogs.clear();
    }

    /**
     * Removes the fragment from every queue, so the caller need not know which queue holds it;
     * showDialog is not called afterwards.
     */
    public void removeDialog(BaseDialogFragment fragment) {
        mLocalDialogs.remove(fragment);
        mEventsDialogs.remove(fragment);
        mRealNameDialogs.remove(fragment);

    }


    public void showDialog() {
        BaseDialogFragment fragment = getCurrentShowDialog();
        if ((fragment == null)) {
            return;
        }
        //如果APP是后台状态并且没有实人认证dialog并且没有非实人认证dialog，那么就不显示
        if(!AppLifecycleCallbacks.getInstance().isForeground())
        {
            // In the background, only real-name or local dialogs may open DialogActivity; a queue
            // holding only event dialogs waits.
            if(mRealNameDialogs.size() == 0 && mLocalDialogs.size() == 0){
                return;
            }
        }
        // Set when a GameAuthActivity is anywhere in the SDK activity stack.
        boolean isGameAuthActivity = false;
        Stack<Activity> allSdkActivity = AppUtils.getAllSdkActivity();
        if(allSdkActivity != null && allSdkActivity.size() > 0){
            for (Activity activity : allSdkActivity) {
                if (activity instanceof GameAuthActivity) {
                    isGameAuthActivity = true;
                    break;
                }
            }
        }
        //没有实名认证弹窗和非实名认证弹窗并且实名认证activity存在，那需要finish弹窗activity
        if(isGameAuthActivity && mRealNameDialogs.size() <= 0 && mLocalDialogs.size() <= 0){
            if (allSdkActivity != null && allSdkActivity.size() > 0) {
                for (Activity activity : allSdkActivity) {
                    if (activity instanceof DialogActivity) {
                        activity.finish();
                        break;
                    }
                }
            }
            return;
        } else {
            GLog.w("DialogManager-showDialog[]:", LogType.CodeLog);
            // The new DialogActivity is started from the activity AppUtils reports as current.
            Intent intent = new Intent(AppUtils.getCurrentActivity(), DialogActivity.class);
            AppUtils.getCurrentActivity().startActivity(intent);
        }
    }
}
