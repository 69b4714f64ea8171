/*
 * Wraps the dialog_queue_game layout, a ConstraintLayout root, with typed references to its five
 * text views. Both inflate overloads funnel into bind, which resolves every view by id in a fixed
 * order. It returns an instance only when none is missing, and a caller holding an inflated tree
 * can call bind on it directly. The fields are final, so one instance refers to one view tree for
 * its whole life.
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

public final class DialogQueueGameBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as the concrete layout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gameDesc;

  @NonNull
  public final TextView gameDialogContinue;

  @NonNull
  public final TextView gameDialogExit;

  @NonNull
  public final TextView gameDownload;

  @NonNull
  public final TextView gameNum;

  private DialogQueueGameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView gameDesc,
      @NonNull TextView gameDialogContinue, @NonNull TextView gameDialogExit,
      @NonNull TextView gameDownload, @NonNull TextView gameNum) {
    this.rootView = rootView;
    this.gameDesc = gameDesc;
    this.gameDialogContinue = gameDialogContinue;
    this.gameDialogExit = gameDialogExit;
    this.gameDownload = gameDownload;
    this.gameNum = gameNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQueueGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a root with no parent; the caller adds getRoot to a window or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQueueGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout parameters here; attaching is left to the addView
    // call that follows.
    View root = inflater.inflate(R.layout.dialog_queue_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQueueGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run in field order, so when several views are absent the message names the earliest
    // one, for example game_desc before game_num.
    missingId: {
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

      id = R.id.game_download;
      TextView gameDownload = rootView.findViewById(id);
      if (gameDownload == null) {
        break missingId;
      }

      id = R.id.game_num;
      TextView gameNum = rootView.findViewById(id);
      if (gameNum == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new DialogQueueGameBinding((ConstraintLayout) rootView, gameDesc, gameDialogContinue,
          gameDialogExit, gameDownload, gameNum);
    }
    // id still holds the value from the failing lookup, which getResourceName turns into a full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
