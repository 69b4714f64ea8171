/*
 * Wraps the view_video_info_new layout, giving typed access to its delay and packet-loss TextViews
 * and to the root LinearLayout. Callers either inflate a new tree or bind an existing one. bind
 * resolves both children by id and builds an immutable binding only if neither is missing. If one
 * is missing, it throws with that id's resource name.
 */
package com.jalvirio.dygamepaas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvirio.dygamepaas.R;

public final class ViewVideoInfoNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDelay;

  @NonNull
  public final TextView textPacketLossRate;

  @NonNull
  public final LinearLayout videoView;

  private ViewVideoInfoNewBinding(@NonNull LinearLayout rootView, @NonNull TextView textDelay,
      @NonNull TextView textPacketLossRate, @NonNull LinearLayout videoView) {
    this.rootView = rootView;
    this.textDelay = textDelay;
    this.textPacketLossRate = textPacketLossRate;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root joins the parent solely
    // through addView below, so a null parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_video_info_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoInfoNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set just before each lookup, so the break always leaves it naming the first view not
    // found; if text_delay is present but text_packet_loss_rate is not, id ends up as
    // R.id.text_packet_loss_rate.
    missingId: {
      id = R.id.text_delay;
      TextView textDelay = rootView.findViewById(id);
      if (textDelay == null) {
        break missingId;
      }

      id = R.id.text_packet_loss_rate;
      TextView textPacketLossRate = rootView.findViewById(id);
      if (textPacketLossRate == null) {
        break missingId;
      }

      // videoView is the root cast, not a child lookup, so it is the same object getRoot()
      // returns; a root of any other type throws ClassCastException.
      LinearLayout videoView = (LinearLayout) rootView;

      return new ViewVideoInfoNewBinding((LinearLayout) rootView, textDelay, textPacketLossRate,
          videoView);
    }
    // The numeric id becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
