/*
 * Binds the view_flow layout so callers reach its change text, close row and root LinearLayout
 * through typed final fields rather than repeated lookups. Both inflate overloads build the view
 * tree and hand it to bind, which resolves each child by id once and stops at the first one it
 * cannot find. One instance stays tied to one inflated tree for its whole life.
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

public final class ViewFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeTxt;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final LinearLayout gameFlowView;

  private ViewFlowBinding(@NonNull LinearLayout rootView, @NonNull TextView changeTxt,
      @NonNull LinearLayout closeLayout, @NonNull LinearLayout gameFlowView) {
    this.rootView = rootView;
    this.changeTxt = changeTxt;
    this.closeLayout = closeLayout;
    this.gameFlowView = gameFlowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params that suit that parent, while
    // false holds off attaching so the addView below does it only on request; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first view not found; a
    // layout without closeLayout exits with id equal to R.id.closeLayout.
    missingId: {
      id = R.id.changeTxt;
      TextView changeTxt = rootView.findViewById(id);
      if (changeTxt == null) {
        break missingId;
      }

      id = R.id.closeLayout;
      LinearLayout closeLayout = rootView.findViewById(id);
      if (closeLayout == null) {
        break missingId;
      }

      // gameFlowView is the root itself, not a child, so it and getRoot() return the same object;
      // a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout gameFlowView = (LinearLayout) rootView;

      return new ViewFlowBinding((LinearLayout) rootView, changeTxt, closeLayout, gameFlowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
