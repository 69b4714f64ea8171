/*
 * Binds the dialog_queue_over_time layout to four typed text views under a ConstraintLayout root.
 * inflate, with or without a parent, always ends in bind. bind walks the required ids in order and
 * stops at the first absent one, throwing with that id's name. Otherwise it returns a binding
 * whose final fields never change.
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

public final class DialogQueueOverTimeBinding implements ViewBinding {
  /**
   * The same object that bind received, so it is the view to show or attach.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCommonTv;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView gameDialogExit;

  @NonNull
  public final TextView gameDialogOk;

  private DialogQueueOverTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCommonTv, @NonNull TextView dialogTitle,
      @NonNull TextView gameDialogExit, @NonNull TextView gameDialogOk) {
    this.rootView = rootView;
    this.dialogCommonTv = dialogCommonTv;
    this.dialogTitle = dialogTitle;
    this.gameDialogExit = gameDialogExit;
    this.gameDialogOk = gameDialogOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQueueOverTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQueueOverTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the inflated root itself; passing true would make it
    // return the parent, which bind could not use.
    View root = inflater.inflate(R.layout.dialog_queue_over_time, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQueueOverTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // findViewById is generic, so a view found under one of these ids but not a TextView fails
    // with ClassCastException at the assignment rather than reaching the break.
    missingId: {
      id = R.id.dialog_common_tv;
      TextView dialogCommonTv = rootView.findViewById(id);
      if (dialogCommonTv == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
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

      return new DialogQueueOverTimeBinding((ConstraintLayout) rootView, dialogCommonTv, dialogTitle,
          gameDialogExit, gameDialogOk);
    }
    // For example, if dialog_title is absent, id was last set to it before the break, so the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
