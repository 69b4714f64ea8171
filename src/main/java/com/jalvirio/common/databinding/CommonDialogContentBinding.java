/*
 * Binds the common_dialog_content layout to typed public fields: a title bar, a content area, and
 * a bottom bar with negative and positive text views. inflate turns the layout resource into a
 * view tree and passes its root to bind, which finds the seven views by ID in a fixed order. An
 * instance is built only after all seven lookups succeed, so its fields are never null; a missing
 * ID ends with an exception naming it.
 */
package com.jalvirio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvirio.common.R;

public final class CommonDialogContentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, the same object that was passed to bind, and the value getRoot
   * returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cdcBottomNegativeTv;

  @NonNull
  public final TextView cdcBottomPositiveTv;

  @NonNull
  public final RelativeLayout cdcBottomRl;

  @NonNull
  public final RelativeLayout cdcContentRl;

  @NonNull
  public final TextView cdcContentTv;

  @NonNull
  public final RelativeLayout cdcTitleRl;

  @NonNull
  public final TextView cdcTitleTv;

  /**
   * Private, so bind is the only way to create an instance, and it does so only after its null
   * checks.
   */
  private CommonDialogContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cdcBottomNegativeTv, @NonNull TextView cdcBottomPositiveTv,
      @NonNull RelativeLayout cdcBottomRl, @NonNull RelativeLayout cdcContentRl,
      @NonNull TextView cdcContentTv, @NonNull RelativeLayout cdcTitleRl,
      @NonNull TextView cdcTitleTv) {
    this.rootView = rootView;
    this.cdcBottomNegativeTv = cdcBottomNegativeTv;
    this.cdcBottomPositiveTv = cdcBottomPositiveTv;
    this.cdcBottomRl = cdcBottomRl;
    this.cdcContentRl = cdcContentRl;
    this.cdcContentTv = cdcContentTv;
    this.cdcTitleRl = cdcTitleRl;
    this.cdcTitleTv = cdcTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // layout_ attributes yield no parameters until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout parameters, and attachment is
    // done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogContentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.cdcBottomNegativeTv;
      TextView cdcBottomNegativeTv = rootView.findViewById(id);
      if (cdcBottomNegativeTv == null) {
        break missingId;
      }

      id = R.id.cdcBottomPositiveTv;
      TextView cdcBottomPositiveTv = rootView.findViewById(id);
      if (cdcBottomPositiveTv == null) {
        break missingId;
      }

      id = R.id.cdcBottomRl;
      RelativeLayout cdcBottomRl = rootView.findViewById(id);
      if (cdcBottomRl == null) {
        break missingId;
      }

      id = R.id.cdcContentRl;
      RelativeLayout cdcContentRl = rootView.findViewById(id);
      if (cdcContentRl == null) {
        break missingId;
      }

      id = R.id.cdcContentTv;
      TextView cdcContentTv = rootView.findViewById(id);
      if (cdcContentTv == null) {
        break missingId;
      }

      id = R.id.cdcTitleRl;
      RelativeLayout cdcTitleRl = rootView.findViewById(id);
      if (cdcTitleRl == null) {
        break missingId;
      }

      id = R.id.cdcTitleTv;
      TextView cdcTitleTv = rootView.findViewById(id);
      if (cdcTitleTv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout.
      return new CommonDialogContentBinding((RelativeLayout) rootView, cdcBottomNegativeTv,
          cdcBottomPositiveTv, cdcBottomRl, cdcContentRl, cdcContentTv, cdcTitleRl, cdcTitleTv);
    }
    // Example: if both bottom text views are found but cdcBottomRl is not, the break leaves id at
    // R.id.cdcBottomRl, and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
