/*
 * Binds the common_title layout's views to typed fields of one object: a back icon, a back view, a
 * mid text view, a constraint layout and a status-bar view. inflate turns the layout resource into
 * views and passes the root to bind. bind looks each view up by ID in that order and builds the
 * object only when all five are present, so no field is ever null.
 */
package com.jalvirio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvirio.common.R;

public final class CommonTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commonTitleBackIcon;

  /**
   * Typed as plain View, as is commonTitleStatusBar, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View commonTitleBackV;

  @NonNull
  public final TextView commonTitleMidTv;

  @NonNull
  public final ConstraintLayout commonTitleRootCl;

  @NonNull
  public final View commonTitleStatusBar;

  private CommonTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView commonTitleBackIcon, @NonNull View commonTitleBackV,
      @NonNull TextView commonTitleMidTv, @NonNull ConstraintLayout commonTitleRootCl,
      @NonNull View commonTitleStatusBar) {
    this.rootView = rootView;
    this.commonTitleBackIcon = commonTitleBackIcon;
    this.commonTitleBackV = commonTitleBackV;
    this.commonTitleMidTv = commonTitleMidTv;
    this.commonTitleRootCl = commonTitleRootCl;
    this.commonTitleStatusBar = commonTitleStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout parameters; attachment happens below, so attachToParent true with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress; on a break it holds the first ID not found. Example: if both
    // back views are found but the text view is not, it holds R.id.common_title_mid_tv.
    int id;
    missingId: {
      id = R.id.common_title_back_icon;
      ImageView commonTitleBackIcon = rootView.findViewById(id);
      if (commonTitleBackIcon == null) {
        break missingId;
      }

      id = R.id.common_title_back_v;
      View commonTitleBackV = rootView.findViewById(id);
      if (commonTitleBackV == null) {
        break missingId;
      }

      id = R.id.common_title_mid_tv;
      TextView commonTitleMidTv = rootView.findViewById(id);
      if (commonTitleMidTv == null) {
        break missingId;
      }

      id = R.id.common_title_root_cl;
      ConstraintLayout commonTitleRootCl = rootView.findViewById(id);
      if (commonTitleRootCl == null) {
        break missingId;
      }

      id = R.id.common_title_status_bar;
      View commonTitleStatusBar = rootView.findViewById(id);
      if (commonTitleStatusBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new CommonTitleBinding((LinearLayout) rootView, commonTitleBackIcon,
          commonTitleBackV, commonTitleMidTv, commonTitleRootCl, commonTitleStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
