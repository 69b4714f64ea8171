/*
 * Binds the activity_rtc layout to typed fields. Both inflate forms build the view tree from the
 * layout resource and pass its root to bind. bind finds the quit button and the loading view by id
 * and wraps them, with the root, in one object. rtcFl is the root view itself, so it and getRoot
 * give the same RelativeLayout. When a required child is absent, bind throws a
 * NullPointerException naming the resource and returns no binding.
 */
package com.dradetia.mori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvirio.micro_mrxz.view.RtcLoadingView;
import com.dradetia.mori.R;

public final class ActivityRtcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView quitBtn;

  @NonNull
  public final RtcLoadingView rtcAcLoadingView;

  @NonNull
  public final RelativeLayout rtcFl;

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
  private ActivityRtcBinding(@NonNull RelativeLayout rootView, @NonNull TextView quitBtn,
      @NonNull RtcLoadingView rtcAcLoadingView, @NonNull RelativeLayout rtcFl) {
    this.rootView = rootView;
    this.quitBtn = quitBtn;
    this.rtcAcLoadingView = rtcAcLoadingView;
    this.rtcFl = rtcFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while attach stays false; attaching, if asked,
    // happens next and needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_rtc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRtcBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.quitBtn;
      TextView quitBtn = rootView.findViewById(id);
      if (quitBtn == null) {
        break missingId;
      }

      id = R.id.rtc_ac_loading_view;
      RtcLoadingView rtcAcLoadingView = rootView.findViewById(id);
      if (rtcAcLoadingView == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it is the same object getRoot returns; bind
      // therefore requires a RelativeLayout root.
      RelativeLayout rtcFl = (RelativeLayout) rootView;

      return new ActivityRtcBinding((RelativeLayout) rootView, quitBtn, rtcAcLoadingView, rtcFl);
    }
    // id still holds the last lookup tried, so the message names the view that was null: if
    // quitBtn is found but the loading view is not, it names rtc_ac_loading_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
