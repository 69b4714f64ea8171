/*
 * Binds the dialog_unidle_game layout's ConstraintLayout root and its three text views. Callers
 * either inflate, which always ends in bind, or call bind on a tree they already have. bind stops
 * at the first absent id and throws with its name, so a returned instance has all three views.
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

public final class DialogUnidleGameBinding implements ViewBinding {
  /**
   * Returned by getRoot; never null, since bind only constructs after a successful cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gameDesc;

  @NonNull
  public final TextView gameDownload;

  @NonNull
  public final TextView gameRefresh;

  private DialogUnidleGameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView gameDesc,
      @NonNull TextView gameDownload, @NonNull TextView gameRefresh) {
    this.rootView = rootView;
    this.gameDesc = gameDesc;
    this.gameDownload = gameDownload;
    this.gameRefresh = gameRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnidleGameBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnidleGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below through addView rather than by the inflater, so the inflated root is
    // what gets bound.
    View root = inflater.inflate(R.layout.dialog_unidle_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnidleGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Checked in the order game_desc, game_download, game_refresh; if the last two are both
    // absent, the message names game_download.
    missingId: {
      id = R.id.game_desc;
      TextView gameDesc = rootView.findViewById(id);
      if (gameDesc == null) {
        break missingId;
      }

      id = R.id.game_download;
      TextView gameDownload = rootView.findViewById(id);
      if (gameDownload == null) {
        break missingId;
      }

      id = R.id.game_refresh;
      TextView gameRefresh = rootView.findViewById(id);
      if (gameRefresh == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new DialogUnidleGameBinding((ConstraintLayout) rootView, gameDesc, gameDownload,
          gameRefresh);
    }
    // Example: a missing game_refresh leaves id set to it, so getResourceName produces that name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
