/*
 * Holds typed references to the four text views of the dialog_queue_succ layout, rooted in a
 * ConstraintLayout. Callers get an instance from inflate, which inflates detached and then calls
 * bind, or from bind on a tree they already have. bind fails with a NullPointerException naming
 * the first required id it cannot find, so a returned binding always has every field set.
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

public final class DialogQueueSuccBinding implements ViewBinding {
  /**
   * getRoot exposes this as the view to place in a dialog or container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCommonTv;

  @NonNull
  public final TextView gameDesc;

  @NonNull
  public final TextView gameDialogExit;

  @NonNull
  public final TextView gameDialogOk;

  private DialogQueueSuccBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCommonTv, @NonNull TextView gameDesc,
      @NonNull TextView gameDialogExit, @NonNull TextView gameDialogOk) {
    this.rootView = rootView;
    this.dialogCommonTv = dialogCommonTv;
    this.gameDesc = gameDesc;
    this.gameDialogExit = gameDialogExit;
    this.gameDialogOk = gameDialogOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQueueSuccBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attachment to the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQueueSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the layout's own root view, because attaching is never delegated to the
    // inflater.
    View root = inflater.inflate(R.layout.dialog_queue_succ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQueueSuccBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The order dialog_common_tv, game_desc, game_dialog_exit, game_dialog_ok decides which id is
    // reported when more than one is absent.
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

      id = R.id.game_dialog_exit;
      TextView gameDialogExit = rootView.findViewById(id);
      if (gameDialogExit == null) {
        break missingId;
      }

      id = R.id.game_dialog_ok;
      TextView gameDialogOk = rootView.findViewById(id);
      if (gameDialogOk == null) {
        break missingId;
      }

      // All four references were found, so the constructor receives no null argument; the root
      // must still be a ConstraintLayout for the cast to succeed.
      return new DialogQueueSuccBinding((ConstraintLayout) rootView, dialogCommonTv, gameDesc,
          gameDialogExit, gameDialogOk);
    }
    // Only reachable by breaking out of the block above, which leaves id set to the missing view's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
