/*
 * Binds the status_empty_layout layout, a LinearLayout root with an image view, to typed fields.
 * inflate builds the views, and bind finds emptyImage by ID while taking emptyView straight from
 * the root.
 */
package com.jalvirio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvirio.common.R;

public final class StatusEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  /**
   * Holds the same object as rootView, so emptyView and getRoot() are interchangeable.
   */
  @NonNull
  public final LinearLayout emptyView;

  private StatusEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyImage, @NonNull LinearLayout emptyView) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.status_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusEmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyImage;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      // emptyView is the root itself, not a lookup, so only emptyImage can be missing; a root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout emptyView = (LinearLayout) rootView;

      return new StatusEmptyLayoutBinding((LinearLayout) rootView, emptyImage, emptyView);
    }
    // id can only be R.id.emptyImage at this point, since that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
