/*
 * Binds the dialog_float_permission layout's cancel, confirm and two other text views to typed
 * fields on a ConstraintLayout root. inflate creates the views from the layout resource and passes
 * the root to bind. bind finds the four text views by ID in order and stops at the first missing
 * one with a NullPointerException naming it; otherwise every field is non-null.
 */
package com.jalvirio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvirio.common.R;

public final class DialogFloatPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCommonCancel;

  @NonNull
  public final TextView dialogCommonConfirm;

  @NonNull
  public final TextView dialogCommonTv;

  @NonNull
  public final TextView dialogDescTv;

  /**
   * Reached only from bind, after all four lookups have returned non-null views.
   */
  private DialogFloatPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCommonCancel, @NonNull TextView dialogCommonConfirm,
      @NonNull TextView dialogCommonTv, @NonNull TextView dialogDescTv) {
    this.rootView = rootView;
    this.dialogCommonCancel = dialogCommonCancel;
    this.dialogCommonConfirm = dialogCommonConfirm;
    this.dialogCommonTv = dialogCommonTv;
    this.dialogDescTv = dialogDescTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFloatPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFloatPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_float_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFloatPermissionBinding bind(@NonNull View rootView) {
    // Example: if dialog_common_cancel and dialog_common_confirm are found but dialog_common_tv is
    // not, id is left at R.id.dialog_common_tv and the thrown message names that resource.
    int id;
    missingId: {
      id = R.id.dialog_common_cancel;
      TextView dialogCommonCancel = rootView.findViewById(id);
      if (dialogCommonCancel == null) {
        break missingId;
      }

      id = R.id.dialog_common_confirm;
      TextView dialogCommonConfirm = rootView.findViewById(id);
      if (dialogCommonConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv;
      TextView dialogCommonTv = rootView.findViewById(id);
      if (dialogCommonTv == null) {
        break missingId;
      }

      id = R.id.dialog_desc_tv;
      TextView dialogDescTv = rootView.findViewById(id);
      if (dialogDescTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogFloatPermissionBinding((ConstraintLayout) rootView, dialogCommonCancel,
          dialogCommonConfirm, dialogCommonTv, dialogDescTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
