/*
 * Provides typed access to the dialog_quit_queue_game layout: a ConstraintLayout root plus four
 * text views with the same ids and field names as DialogQuitGameBinding. The inflate overloads
 * create the view tree and pass it to bind. bind resolves the views by id in order and refuses to
 * build a partial binding, throwing with the name of the first missing id.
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

public final class DialogQuitQueueGameBinding implements ViewBinding {
  /**
   * The view that getRoot returns, kept in its concrete type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCommonTv;

  @NonNull
  public final TextView gameDesc;

  @NonNull
  public final TextView gameDialogContinue;

  @NonNull
  public final TextView gameDialogExit;

  private DialogQuitQueueGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCommonTv, @NonNull TextView gameDesc,
      @NonNull TextView gameDialogContinue, @NonNull TextView gameDialogExit) {
    this.rootView = rootView;
    this.dialogCommonTv = dialogCommonTv;
    this.gameDesc = gameDesc;
    this.gameDialogContinue = gameDialogContinue;
    this.gameDialogExit = gameDialogExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuitQueueGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuitQueueGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root even when a parent is given,
    // which bind relies on.
    View root = inflater.inflate(R.layout.dialog_quit_queue_game, parent, false);
    // A true attachToParent with a null parent would fail at addView, so callers pass a parent
    // whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuitQueueGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Ids are checked dialog_common_tv, game_desc, game_dialog_continue, then game_dialog_exit;
    // the first one absent ends the search.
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

      id = R.id.game_dialog_continue;
      TextView gameDialogContinue = rootView.findViewById(id);
      if (gameDialogContinue == null) {
        break missingId;
      }

      id = R.id.game_dialog_exit;
      TextView gameDialogExit = rootView.findViewById(id);
      if (gameDialogExit == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast still requires the root passed in to be a
      // ConstraintLayout.
      return new DialogQuitQueueGameBinding((ConstraintLayout) rootView, dialogCommonTv, gameDesc,
          gameDialogContinue, gameDialogExit);
    }
    // id keeps the last id tried, which is the missing one, so the exception message points at the
    // exact view to add to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
