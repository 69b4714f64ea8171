/*
 * Defers every choice to the callback given in init. onCreate sets its theme with no title,
 * onCreateView inflates its layout and lets it set up the views, onStart styles the window, and
 * dismiss and cancel are forwarded to it. Each hook checks the callback for null, because a
 * fragment the system recreates is built without init and then acts as a plain DialogFragment.
 */
package com.jalvirio.common.base.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A dialog described by a DialogLayoutCallback: its theme, its layout, the views' set-up, the window's
 * style and what to do on dismiss and cancel. Call init, then show().
 */
public class BaseDialogFragment extends DialogFragment {

    protected FragmentActivity mActivity;
    private DialogLayoutCallback mLayoutCallback;

    public BaseDialogFragment init(FragmentActivity activity, DialogLayoutCallback callback) {
        mActivity = activity;
        mLayoutCallback = callback;
        return this;
    }

    /**
     * Needs init first, since mActivity is null otherwise; the tag is the class's simple name,
     * such as LoadingDialog.
     */
    public void show() {
        show(mActivity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mLayoutCallback != null) {
            setStyle(STYLE_NO_TITLE, mLayoutCallback.bindTheme());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mLayoutCallback == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Inflated with attach false; the dialog takes the view as its content.
        View contentView = inflater.inflate(mLayoutCallback.bindLayout(), container, false);
        mLayoutCallback.initView(this, contentView);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is built, so it is styled here, and getDialog is
        // null when the fragment does not show as a dialog.
        if (mLayoutCallback != null && getDialog() != null) {
            mLayoutCallback.setWindowStyle(getDialog().getWindow());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A cancel also ends in a dismiss, so a cancelled dialog runs both callbacks.
        super.onDismiss(dialog);
        if (mLayoutCallback != null) {
            mLayoutCallback.onDismiss(this);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mLayoutCallback != null) {
            mLayoutCallback.onCancel(this);
        }
    }
}
