/*
 * View binding for the splash layout. inflate builds the layout and bind looks up each required
 * view by id, and the whole binding fails when any one is absent. The root must be a FrameLayout,
 * because bind casts it without checking.
 */
package com.dradetia.mori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradetia.mori.R;

/**
 * Binds R.layout.activity_splash: the splash image and the tap-to-start text, both required.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView clickTxt;

  @NonNull
  public final ImageView splashIv;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull TextView clickTxt,
      @NonNull ImageView splashIv) {
    this.rootView = rootView;
    this.clickTxt = clickTxt;
    this.splashIv = splashIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand, so the view bound is the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // The labelled block lets each failed lookup jump past the constructor to the error.
    missingId: {
      id = R.id.click_txt;
      TextView clickTxt = rootView.findViewById(id);
      if (clickTxt == null) {
        break missingId;
      }

      id = R.id.splash_iv;
      ImageView splashIv = rootView.findViewById(id);
      if (splashIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is any other view type.
      return new ActivitySplashBinding((FrameLayout) rootView, clickTxt, splashIv);
    }
    // Example: a layout without splash_iv fails with a NullPointerException carrying that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
