/*
 * Binds the dialog_login_offline layout: a ConstraintLayout root with a title, a body text view,
 * and an ok view whose id is game_dialog_ok rather than dialog_ok. Both inflate forms funnel into
 * bind, which resolves dialog_common_tv, dialog_title and game_dialog_ok in that order. A binding
 * is returned only when all three are found; otherwise a NullPointerException names the first
 * absent id.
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

public final class DialogLoginOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCommonTv;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView gameDialogOk;

  /**
   * Private; bind is the only caller and supplies three non-null views.
   */
  private DialogLoginOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCommonTv, @NonNull TextView dialogTitle,
      @NonNull TextView gameDialogOk) {
    this.rootView = rootView;
    this.dialogCommonTv = dialogCommonTv;
    this.dialogTitle = dialogTitle;
    this.gameDialogOk = gameDialogOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached at inflation, so the view is added to parent at most once, by the step below.
    View root = inflater.inflate(R.layout.dialog_login_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginOfflineBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error names it.
    int id;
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

      id = R.id.game_dialog_ok;
      TextView gameDialogOk = rootView.findViewById(id);
      if (gameDialogOk == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the layout's root is another
      // type.
      return new DialogLoginOfflineBinding((ConstraintLayout) rootView, dialogCommonTv, dialogTitle,
          gameDialogOk);
    }
    // A layout that kept dialog_ok but not game_dialog_ok fails here, naming game_dialog_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
