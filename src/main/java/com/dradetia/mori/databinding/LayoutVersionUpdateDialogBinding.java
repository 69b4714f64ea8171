/*
 * Binds the layout_version_update_dialog layout: a ConstraintLayout root, a LinearLayout, and
 * three text views. inflate produces the root and passes it to bind. bind resolves the four child
 * ids in order and reuses the root as rootLayout, and it throws with the name of the first missing
 * child. Every field is final and non-null once an instance exists.
 */
package com.dradetia.mori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dradetia.mori.R;

public final class LayoutVersionUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llForceTips;

  @NonNull
  public final TextView llOut;

  @NonNull
  public final TextView llRefresh;

  /**
   * The same object as rootView, exposed publicly because the layout gives its root an id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvContent;

  private LayoutVersionUpdateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llForceTips, @NonNull TextView llOut, @NonNull TextView llRefresh,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.llForceTips = llForceTips;
    this.llOut = llOut;
    this.llRefresh = llRefresh;
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVersionUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVersionUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation means bind always receives the layout root, whether or not a parent is
    // supplied.
    View root = inflater.inflate(R.layout.layout_version_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVersionUpdateDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // ll_force_tips is bound as a LinearLayout while ll_out and ll_refresh are bound as TextViews;
    // a view of a different type under any of these ids throws ClassCastException on assignment.
    missingId: {
      id = R.id.ll_force_tips;
      LinearLayout llForceTips = rootView.findViewById(id);
      if (llForceTips == null) {
        break missingId;
      }

      id = R.id.ll_out;
      TextView llOut = rootView.findViewById(id);
      if (llOut == null) {
        break missingId;
      }

      id = R.id.ll_refresh;
      TextView llRefresh = rootView.findViewById(id);
      if (llRefresh == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so this step cannot break out of the block.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // A missing tv_content is still reported under its own id, because id is updated just before
      // this lookup.
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as the public rootLayout.
      return new LayoutVersionUpdateDialogBinding((ConstraintLayout) rootView, llForceTips, llOut,
          llRefresh, rootLayout, tvContent);
    }
    // If ll_out is absent, ll_force_tips was already found, id holds ll_out's id, and its name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
