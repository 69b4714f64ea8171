/*
 * Binds the dialog_no_operation layout: a ConstraintLayout root with dialogCommonTv, gameDesc, and
 * an ok view under the id game_dialog_ok. inflate creates the tree and hands its root to bind,
 * which looks up dialog_common_tv, game_desc and game_dialog_ok in turn. Each field is final and
 * set once. A missing id ends bind with a NullPointerException carrying that id's resource name.
 */
package com.dradetia.mori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dradetia.mori.R;

public final class DialogNoOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCommonTv;

  @NonNull
  public final TextView gameDesc;

  @NonNull
  public final TextView gameDialogOk;

  private DialogNoOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCommonTv, @NonNull TextView gameDesc,
      @NonNull TextView gameDialogOk) {
    this.rootView = rootView;
    this.dialogCommonTv = dialogCommonTv;
    this.gameDesc = gameDesc;
    this.gameDialogOk = gameDialogOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_no_operation, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoOperationBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.dialog_common_tv;
      TextView dialogCommonTv = rootView.findViewById(id);
      if (dialogCommonTv == null) {
        break missingId;
      }

      id = R.id.game_desc;
      TextView gameDesc = rootView.findViewById(id);
      if (gameDesc == null) {
        break missingId;
      }

      id = R.id.game_dialog_ok;
      TextView gameDialogOk = rootView.findViewById(id);
      if (gameDialogOk == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new DialogNoOperationBinding((ConstraintLayout) rootView, dialogCommonTv, gameDesc,
          gameDialogOk);
    }
    // For a layout missing game_desc, id stops at that value, so the message names game_desc even
    // if game_dialog_ok is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
