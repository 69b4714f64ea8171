/*
 * Binds the view_rtc_loading layout, rooted in a FrameLayout, to thirteen required descendants: a
 * progress bar, plain views, a splash, top tips, and paired landscape and portrait versions of the
 * page, container, percentage text and image. Inflate calls inflate the layout without attaching,
 * optionally add it to a parent, then hand the root to bind, which finds each id in turn and
 * builds the holder only when all are present. The first absent id ends binding with a
 * NullPointerException carrying its resource name.
 */
package com.dradetia.mori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dradetia.mori.R;

public final class ViewRtcLoadingBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as FrameLayout, so callers can use it as a container without
   * casting.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so the layout may use any view class under by_view and logo_view and
   * bind still accepts it; callers get only View methods without casting.
   */
  @NonNull
  public final View byView;

  @NonNull
  public final View logoView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Landscape and portrait fields are all required, so a single layout must contain both variants
   * at once; a layout with only one orientation's views makes bind throw.
   */
  @NonNull
  public final TextView rtcLoadingBarPerLand;

  @NonNull
  public final TextView rtcLoadingBarPerPortrait;

  @NonNull
  public final ImageView rtcLoadingBarRedLand;

  @NonNull
  public final ImageView rtcLoadingBarRedPortrait;

  @NonNull
  public final RelativeLayout rtcLoadingFlLand;

  @NonNull
  public final RelativeLayout rtcLoadingFlPortrait;

  @NonNull
  public final ConstraintLayout rtcLoadingPageLand;

  @NonNull
  public final ConstraintLayout rtcLoadingPagePortrait;

  @NonNull
  public final ConstraintLayout rtcLoadingSplash;

  @NonNull
  public final LinearLayout rtcLoadingTopTips;

  private ViewRtcLoadingBinding(@NonNull FrameLayout rootView, @NonNull View byView,
      @NonNull View logoView, @NonNull ProgressBar progressBar,
      @NonNull TextView rtcLoadingBarPerLand, @NonNull TextView rtcLoadingBarPerPortrait,
      @NonNull ImageView rtcLoadingBarRedLand, @NonNull ImageView rtcLoadingBarRedPortrait,
      @NonNull RelativeLayout rtcLoadingFlLand, @NonNull RelativeLayout rtcLoadingFlPortrait,
      @NonNull ConstraintLayout rtcLoadingPageLand,
      @NonNull ConstraintLayout rtcLoadingPagePortrait,
      @NonNull ConstraintLayout rtcLoadingSplash, @NonNull LinearLayout rtcLoadingTopTips) {
    this.rootView = rootView;
    this.byView = byView;
    this.logoView = logoView;
    this.progressBar = progressBar;
    this.rtcLoadingBarPerLand = rtcLoadingBarPerLand;
    this.rtcLoadingBarPerPortrait = rtcLoadingBarPerPortrait;
    this.rtcLoadingBarRedLand = rtcLoadingBarRedLand;
    this.rtcLoadingBarRedPortrait = rtcLoadingBarRedPortrait;
    this.rtcLoadingFlLand = rtcLoadingFlLand;
    this.rtcLoadingFlPortrait = rtcLoadingFlPortrait;
    this.rtcLoadingPageLand = rtcLoadingPageLand;
    this.rtcLoadingPagePortrait = rtcLoadingPagePortrait;
    this.rtcLoadingSplash = rtcLoadingSplash;
    this.rtcLoadingTopTips = rtcLoadingTopTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRtcLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root without container layout params until a caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRtcLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater returns the FrameLayout root itself, which bind needs;
    // a given parent still provides layout params, and attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.view_rtc_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRtcLoadingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.by_view;
      View byView = rootView.findViewById(id);
      if (byView == null) {
        break missingId;
      }

      id = R.id.logo_view;
      View logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      // Unlike the other ids, progressBar is camel case; the field name and any error message
      // follow that spelling.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Each landscape lookup sits just before its portrait partner, so when both of a pair are
      // missing, the landscape id is the one reported.
      id = R.id.rtc_loading_bar_per_land;
      TextView rtcLoadingBarPerLand = rootView.findViewById(id);
      if (rtcLoadingBarPerLand == null) {
        break missingId;
      }

      id = R.id.rtc_loading_bar_per_portrait;
      TextView rtcLoadingBarPerPortrait = rootView.findViewById(id);
      if (rtcLoadingBarPerPortrait == null) {
        break missingId;
      }

      id = R.id.rtc_loading_bar_red_land;
      ImageView rtcLoadingBarRedLand = rootView.findViewById(id);
      if (rtcLoadingBarRedLand == null) {
        break missingId;
      }

      id = R.id.rtc_loading_bar_red_portrait;
      ImageView rtcLoadingBarRedPortrait = rootView.findViewById(id);
      if (rtcLoadingBarRedPortrait == null) {
        break missingId;
      }

      id = R.id.rtc_loading_fl_land;
      RelativeLayout rtcLoadingFlLand = rootView.findViewById(id);
      if (rtcLoadingFlLand == null) {
        break missingId;
      }

      id = R.id.rtc_loading_fl_portrait;
      RelativeLayout rtcLoadingFlPortrait = rootView.findViewById(id);
      if (rtcLoadingFlPortrait == null) {
        break missingId;
      }

      id = R.id.rtc_loading_page_land;
      ConstraintLayout rtcLoadingPageLand = rootView.findViewById(id);
      if (rtcLoadingPageLand == null) {
        break missingId;
      }

      id = R.id.rtc_loading_page_portrait;
      ConstraintLayout rtcLoadingPagePortrait = rootView.findViewById(id);
      if (rtcLoadingPagePortrait == null) {
        break missingId;
      }

      id = R.id.rtc_loading_splash;
      ConstraintLayout rtcLoadingSplash = rootView.findViewById(id);
      if (rtcLoadingSplash == null) {
        break missingId;
      }

      id = R.id.rtc_loading_top_tips;
      LinearLayout rtcLoadingTopTips = rootView.findViewById(id);
      if (rtcLoadingTopTips == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed; the cast then requires the top view of the
      // layout to be a FrameLayout, otherwise a ClassCastException is thrown.
      return new ViewRtcLoadingBinding((FrameLayout) rootView, byView, logoView, progressBar,
          rtcLoadingBarPerLand, rtcLoadingBarPerPortrait, rtcLoadingBarRedLand,
          rtcLoadingBarRedPortrait, rtcLoadingFlLand, rtcLoadingFlPortrait, rtcLoadingPageLand,
          rtcLoadingPagePortrait, rtcLoadingSplash, rtcLoadingTopTips);
    }
    // Example: if rtc_loading_splash is the only missing view, the twelve lookups before it pass,
    // id holds the splash id at the break, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
