/*
 * Gives typed access to the four text views of the dialog_off_shelf layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, and a caller that already has an inflated
 * tree can call bind directly. bind looks up each required view by id and builds the object only
 * once all four are found. The fields are final, so getRoot and the public views keep pointing at
 * the same view tree for the life of the instance.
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

public final class DialogOffShelfBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, so the ViewBinding contract hands back the concrete
   * layout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCommonTv;

  @NonNull
  public final TextView dialogOk;

  @NonNull
  public final TextView gameDesc;

  @NonNull
  public final TextView sorryTxt;

  private DialogOffShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCommonTv, @NonNull TextView dialogOk, @NonNull TextView gameDesc,
      @NonNull TextView sorryTxt) {
    this.rootView = rootView;
    this.dialogCommonTv = dialogCommonTv;
    this.dialogOk = dialogOk;
    this.gameDesc = gameDesc;
    this.sorryTxt = sorryTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOffShelfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup from which to build layout parameters for the
    // root, and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOffShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so attaching, when asked for, happens through addView below;
    // a non-null parent still lends its LayoutParams type to the root.
    View root = inflater.inflate(R.layout.dialog_off_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOffShelfBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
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

      id = R.id.sorryTxt;
      TextView sorryTxt = rootView.findViewById(id);
      if (sorryTxt == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; any other root throws
      // ClassCastException here instead of the NullPointerException below.
      return new DialogOffShelfBinding((ConstraintLayout) rootView, dialogCommonTv, dialogOk,
          gameDesc, sorryTxt);
    }
    // Reached only through a break, with id holding the first lookup that failed; for example, if
    // game_desc is absent, the message names game_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
