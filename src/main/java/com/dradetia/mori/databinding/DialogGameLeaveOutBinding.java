/*
 * Binds the dialog_game_leave_out layout, a RelativeLayout root with three text views:
 * dialogCommonTv, dialogOk and gameDesc. inflate builds the tree and hands its root to bind, and
 * bind can also wrap a tree inflated elsewhere. Lookups run in field order and stop at the first
 * absent view, which is reported by resource name in a NullPointerException.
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

import com.dradetia.mori.R;

public final class DialogGameLeaveOutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogCommonTv;

  @NonNull
  public final TextView dialogOk;

  @NonNull
  public final TextView gameDesc;

  private DialogGameLeaveOutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogCommonTv, @NonNull TextView dialogOk, @NonNull TextView gameDesc) {
    this.rootView = rootView;
    this.dialogCommonTv = dialogCommonTv;
    this.dialogOk = dialogOk;
    this.gameDesc = gameDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameLeaveOutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container layout params, and the caller must
    // add getRoot() to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameLeaveOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_game_leave_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameLeaveOutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.dialog_common_tv;
      TextView dialogCommonTv = rootView.findViewById(id);
      if (dialogCommonTv == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      TextView dialogOk = rootView.findViewById(id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.game_desc;
      TextView gameDesc = rootView.findViewById(id);
      if (gameDesc == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast with
      // ClassCastException rather than the missing-view error.
      return new DialogGameLeaveOutBinding((RelativeLayout) rootView, dialogCommonTv, dialogOk,
          gameDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
