/*
 * Gives each SDK dialog a fragment base. onCreate keeps the arguments, or an empty Bundle when
 * there are none. onCreateView inflates the subclass's layout, and onViewCreated centres and may
 * resize it before calling initCommonView, so subclasses can rely on mRootView and mBundle there.
 * The close methods change DialogManager's queues first and only then ask the hosting
 * DialogActivity to show whatever is now current.
 */
package com.sdk.common.dialog;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.sdk.common.inf.CommonCallBack;
import com.sdk.dialog.BundleKey;

/**
 * A dialog of the SDK: a fragment that DialogActivity shows while it is the current one of DialogManager's
 * queues. Closing it removes it from the queues and shows the next, or ends the activity.
 */
public abstract class BaseDialogFragment extends Fragment {
    protected View mRootView;
    protected Bundle mBundle;
    private CommonCallBack mCommonCallBack;

    public abstract int getLayoutResId();

    public abstract void initCommonView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBundle is never null after onCreate, so subclasses can read it without checks.
        mBundle = getArguments() == null ? new Bundle() : getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host adds the view itself, but passing the container gives the view the parent's
        // layout params, which onViewCreated inspects.
        mRootView = inflater.inflate(getLayoutResId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a view inside a FrameLayout is centred and resized; any other parent keeps its own
        // layout.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
            // The scale is a fraction of the screen's shorter side, and 0 or a missing key keeps
            // the layout's width. On a 1080x2340 screen a scale of 0.8 gives a width of 864 px.
            double scale = mBundle.getDouble(BundleKey.KEY_SHORT_SIDE_SCALE, 0);
            if (scale > 0) {
                android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
                params.width = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) * scale);
            }
        }
        // initCommonView runs last, so it sees the inflated views and the final layout params.
        initCommonView();
    }

    public void setCommonCallBack(CommonCallBack commonCallBack) {
        mCommonCallBack = commonCallBack;
    }

    /** The callback handed to DialogHelper, else the one put in the arguments. */
    public CommonCallBack getCommonCallBack() {
        if (mCommonCallBack == null && mBundle != null) {
            return (CommonCallBack) mBundle.getSerializable(BundleKey.KEY_COMMON_CALLBACK);
        }
        return mCommonCallBack;
    }

    /** The order of the events queue: higher first. */
    public long getPriority() {
        return 0;
    }

    public void closeCurrentDialog() {
        // The dialog must leave the queues before showNext. Otherwise showCurrentDialog would find
        // this same dialog as current and keep it on screen.
        DialogManager.getInstance().removeDialog(this);
        showNext();
    }

    public void closeAllLocalDialog() {
        DialogManager.getInstance().removeAllLocalDialog();
        // Local dialogs are cleared first and this one is then removed on its own, so it goes
        // whether or not it counts as local.
        DialogManager.getInstance().removeDialog(this);
        showNext();
    }

    private void showNext() {
        // A host other than DialogActivity gets no call: the queues still change, but nothing new
        // is shown there.
        if (getActivity() instanceof DialogActivity) {
            ((DialogActivity) getActivity()).showCurrentDialog();
        }
    }

    public void showLandscapeView() {
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public void showPortraitView() {
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }
}
