/*
 * Gives typed access to the view_frozen layout: a quality-change text, a close row and the root
 * LinearLayout. Callers either inflate a fresh tree or bind one they already hold. bind looks up
 * the two children by id, then wraps everything in a single immutable instance. If a lookup fails,
 * it throws with the readable resource name of the missing id and builds no object.
 */
package com.jalvirio.dygamepaas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvirio.dygamepaas.R;

public final class ViewFrozenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeQualityTxt;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final LinearLayout gameFrozenView;

  private ViewFrozenBinding(@NonNull LinearLayout rootView, @NonNull TextView changeQualityTxt,
      @NonNull LinearLayout closeLayout, @NonNull LinearLayout gameFrozenView) {
    this.rootView = rootView;
    this.changeQualityTxt = changeQualityTxt;
    this.closeLayout = closeLayout;
    this.gameFrozenView = gameFrozenView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFrozenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFrozenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to work out the root's layout params; attaching happens through
    // addView below, so a null parent is fine only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_frozen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFrozenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order with id updated first, so when both children are missing
    // the exception names changeQualityTxt, the first one checked.
    missingId: {
      id = R.id.changeQualityTxt;
      TextView changeQualityTxt = rootView.findViewById(id);
      if (changeQualityTxt == null) {
        break missingId;
      }

      id = R.id.closeLayout;
      LinearLayout closeLayout = rootView.findViewById(id);
      if (closeLayout == null) {
        break missingId;
      }

      // No lookup for gameFrozenView: it aliases the root, which must be a LinearLayout or the
      // cast fails.
      LinearLayout gameFrozenView = (LinearLayout) rootView;

      return new ViewFrozenBinding((LinearLayout) rootView, changeQualityTxt, closeLayout,
          gameFrozenView);
    }
    // getResourceName turns the numeric id back into its package:type/name form so the message
    // shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
