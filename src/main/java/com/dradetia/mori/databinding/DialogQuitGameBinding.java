/*
 * Exposes the dialog_quit_game layout's ConstraintLayout root and four text views as typed fields.
 * Both inflate overloads produce a detached root, optionally add it to the given parent, and hand
 * it to bind. bind checks each required id in turn and either builds the binding or throws, naming
 * the first one it could not find.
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

public final class DialogQuitGameBinding implements ViewBinding {
  /**
   * Private, with getRoot as its only accessor, which returns it as a ConstraintLayout.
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

  private DialogQuitGameBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogQuitGameBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuitGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; adding the root to it is the separate step
    // below.
    View root = inflater.inflate(R.layout.dialog_quit_game, parent, false);
    // attachToParent set to true requires a parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuitGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A lookup that finds a view of another type under one of these ids throws ClassCastException
    // on assignment, because findViewById casts its result to the declared type.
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

      // Reached only when all four text views were found.
      return new DialogQuitGameBinding((ConstraintLayout) rootView, dialogCommonTv, gameDesc,
          gameDialogContinue, gameDialogExit);
    }
    // If game_dialog_continue were absent, id would hold it here, and the message would carry its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
