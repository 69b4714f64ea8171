/*
 * Binds the dialog_input_android_id layout: a ConstraintLayout root holding an EditText for typed
 * input, an exit text view, an ok text view, and dialogCommonTv. inflate builds the tree and gives
 * its root to bind, which resolves the four ids in order and holds them in final fields. Reading
 * or writing the input goes through androidIdInputEt directly; the binding stores no text of its
 * own. If any of the four ids is absent from the tree, bind throws a NullPointerException naming
 * it.
 */
package com.dradetia.mori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dradetia.mori.R;

public final class DialogInputAndroidIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView androidIdDialogExit;

  @NonNull
  public final TextView androidIdDialogOk;

  /**
   * The only editable field. It is typed EditText, so the view bind finds under
   * android_id_input_et must be an EditText.
   */
  @NonNull
  public final EditText androidIdInputEt;

  @NonNull
  public final TextView dialogCommonTv;

  private DialogInputAndroidIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView androidIdDialogExit, @NonNull TextView androidIdDialogOk,
      @NonNull EditText androidIdInputEt, @NonNull TextView dialogCommonTv) {
    this.rootView = rootView;
    this.androidIdDialogExit = androidIdDialogExit;
    this.androidIdDialogOk = androidIdDialogOk;
    this.androidIdInputEt = androidIdInputEt;
    this.dialogCommonTv = dialogCommonTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputAndroidIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputAndroidIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when requested, follows and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_input_android_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputAndroidIdBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.android_id_dialog_exit;
      TextView androidIdDialogExit = rootView.findViewById(id);
      if (androidIdDialogExit == null) {
        break missingId;
      }

      id = R.id.android_id_dialog_ok;
      TextView androidIdDialogOk = rootView.findViewById(id);
      if (androidIdDialogOk == null) {
        break missingId;
      }

      // Checked after both buttons, so when the buttons and the field are all missing, the error
      // names android_id_dialog_exit, the first id.
      id = R.id.android_id_input_et;
      EditText androidIdInputEt = rootView.findViewById(id);
      if (androidIdInputEt == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv;
      TextView dialogCommonTv = rootView.findViewById(id);
      if (dialogCommonTv == null) {
        break missingId;
      }

      return new DialogInputAndroidIdBinding((ConstraintLayout) rootView, androidIdDialogExit,
          androidIdDialogOk, androidIdInputEt, dialogCommonTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
