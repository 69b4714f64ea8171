/*
 * Binds the view_rtc_panel layout, whose root is a RelativeLayout, to six typed children: a motion
 * placeholder, a top frame, a signal icon and label, and two MoveLinearLayout rows. Unlike the
 * sibling bindings, every field here comes from a lookup and none is the root itself. The inflate
 * overloads create the tree and delegate to bind, which resolves all six ids in order and builds
 * the binding only when each one is present. Otherwise it throws, naming the first id that is
 * missing.
 */
package com.jalvirio.dygamepaas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvirio.dygamepaas.R;
import com.jalvirio.dygamepaas.view.widget.MoveLinearLayout;

public final class ViewRtcPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rtcMotionPlaceholder;

  /**
   * findViewById returns a generic type that is cast on assignment, so the views under
   * rtc_panel_exit and rtc_signal_ll must really be MoveLinearLayout instances, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final MoveLinearLayout rtcPanelExit;

  @NonNull
  public final ImageView rtcPanelSignalIv;

  @NonNull
  public final TextView rtcPanelSignalTv;

  @NonNull
  public final FrameLayout rtcPanelTopFrame;

  @NonNull
  public final MoveLinearLayout rtcSignalLl;

  private ViewRtcPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rtcMotionPlaceholder, @NonNull MoveLinearLayout rtcPanelExit,
      @NonNull ImageView rtcPanelSignalIv, @NonNull TextView rtcPanelSignalTv,
      @NonNull FrameLayout rtcPanelTopFrame, @NonNull MoveLinearLayout rtcSignalLl) {
    this.rootView = rootView;
    this.rtcMotionPlaceholder = rtcMotionPlaceholder;
    this.rtcPanelExit = rtcPanelExit;
    this.rtcPanelSignalIv = rtcPanelSignalIv;
    this.rtcPanelSignalTv = rtcPanelSignalTv;
    this.rtcPanelTopFrame = rtcPanelTopFrame;
    this.rtcSignalLl = rtcSignalLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRtcPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRtcPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root suitable layout params without attaching it;
    // attaching happens only through the addView below, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_rtc_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRtcPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked from rtc_motion_placeholder through rtc_signal_ll, with id set before each
    // lookup; if only rtc_panel_top_frame is absent, the first four lookups succeed and the break
    // leaves id equal to R.id.rtc_panel_top_frame.
    missingId: {
      id = R.id.rtc_motion_placeholder;
      RelativeLayout rtcMotionPlaceholder = rootView.findViewById(id);
      if (rtcMotionPlaceholder == null) {
        break missingId;
      }

      id = R.id.rtc_panel_exit;
      MoveLinearLayout rtcPanelExit = rootView.findViewById(id);
      if (rtcPanelExit == null) {
        break missingId;
      }

      id = R.id.rtc_panel_signal_iv;
      ImageView rtcPanelSignalIv = rootView.findViewById(id);
      if (rtcPanelSignalIv == null) {
        break missingId;
      }

      id = R.id.rtc_panel_signal_tv;
      TextView rtcPanelSignalTv = rootView.findViewById(id);
      if (rtcPanelSignalTv == null) {
        break missingId;
      }

      id = R.id.rtc_panel_top_frame;
      FrameLayout rtcPanelTopFrame = rootView.findViewById(id);
      if (rtcPanelTopFrame == null) {
        break missingId;
      }

      id = R.id.rtc_signal_ll;
      MoveLinearLayout rtcSignalLl = rootView.findViewById(id);
      if (rtcSignalLl == null) {
        break missingId;
      }

      // The root is cast only at this point, after all six children are found, so a
      // non-RelativeLayout root shows up as a ClassCastException rather than a missing-view error.
      return new ViewRtcPanelBinding((RelativeLayout) rootView, rtcMotionPlaceholder, rtcPanelExit,
          rtcPanelSignalIv, rtcPanelSignalTv, rtcPanelTopFrame, rtcSignalLl);
    }
    // The stored id is translated to its resource name so the message points to the exact view
    // absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
