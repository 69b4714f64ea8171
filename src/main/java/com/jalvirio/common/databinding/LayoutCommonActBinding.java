/*
 * Binds the layout_common_act layout, a LinearLayout holding a CommonTitle and a StatusView, to
 * typed fields. inflate builds the views from the resource, and bind finds both by ID in that
 * order, so a binding exists only when both are present.
 */
package com.jalvirio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvirio.common.R;
import com.jalvirio.common.widget.CommonTitle;
import com.jalvirio.common.widget.StatusView;

public final class LayoutCommonActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitle commonTitle;

  @NonNull
  public final StatusView statusView;

  private LayoutCommonActBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitle commonTitle, @NonNull StatusView statusView) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the addView below runs on it.
    View root = inflater.inflate(R.layout.layout_common_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonActBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_title;
      // findViewById is generic, so if the view with this ID is not a CommonTitle, the assignment
      // throws ClassCastException instead of the missing-ID exception below.
      CommonTitle commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.status_view;
      StatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      return new LayoutCommonActBinding((LinearLayout) rootView, commonTitle, statusView);
    }
    // id still holds R.id.status_view when only the title was found, so the exception then names
    // status_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
