/*
 * Binds the status_networkerr_layout layout, a NestedScrollView root with an image and a retry
 * text view, to typed fields. inflate builds the views, and bind finds image then retryBtn by ID,
 * taking emptyLayout from the root itself.
 */
package com.jalvirio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jalvirio.common.R;

public final class StatusNetworkerrLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView, so emptyLayout and getRoot() return the same view.
   */
  @NonNull
  public final NestedScrollView emptyLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView retryBtn;

  private StatusNetworkerrLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView emptyLayout, @NonNull ImageView image, @NonNull TextView retryBtn) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.image = image;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusNetworkerrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusNetworkerrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.status_networkerr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusNetworkerrLayoutBinding bind(@NonNull View rootView) {
    // Example: if image is found but retryBtn is not, id is left at R.id.retryBtn and the
    // exception names that resource.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException even when both
      // IDs exist; being the root itself, it needs no null check.
      NestedScrollView emptyLayout = (NestedScrollView) rootView;

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      TextView retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      return new StatusNetworkerrLayoutBinding((NestedScrollView) rootView, emptyLayout, image,
          retryBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
