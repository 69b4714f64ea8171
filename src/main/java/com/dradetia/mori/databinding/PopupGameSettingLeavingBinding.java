/*
 * Binds the popup_game_setting_leaving layout, whose root must be a RelativeLayout, to five
 * required child views held in public final fields. The inflate overloads inflate the layout and
 * pass the root to bind, which looks up every id before calling the private constructor and throws
 * a NullPointerException for the first one it cannot find.
 */
package com.dradetia.mori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradetia.mori.R;

public final class PopupGameSettingLeavingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout gameSettingExitRl;

  @NonNull
  public final RelativeLayout gameSettingHomeRl;

  /**
   * Some ids here also appear in the popup_game_setting binding; lookups search only the root
   * handed to bind, so the two layouts never resolve each other's views.
   */
  @NonNull
  public final ImageView gameSettingKoIv;

  @NonNull
  public final ImageView gameSettingSettingIv;

  @NonNull
  public final ImageView gameSettingShareIv;

  private PopupGameSettingLeavingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout gameSettingExitRl, @NonNull RelativeLayout gameSettingHomeRl,
      @NonNull ImageView gameSettingKoIv, @NonNull ImageView gameSettingSettingIv,
      @NonNull ImageView gameSettingShareIv) {
    this.rootView = rootView;
    this.gameSettingExitRl = gameSettingExitRl;
    this.gameSettingHomeRl = gameSettingHomeRl;
    this.gameSettingKoIv = gameSettingKoIv;
    this.gameSettingSettingIv = gameSettingSettingIv;
    this.gameSettingShareIv = gameSettingShareIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGameSettingLeavingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGameSettingLeavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflated root, not the parent, comes back for bind;
    // attachToParent true requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.popup_game_setting_leaving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGameSettingLeavingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // Lookups run exit, home, ko, setting, share; when several views are missing, this order
      // decides which id the error reports.
      id = R.id.game_setting_exit_rl;
      RelativeLayout gameSettingExitRl = rootView.findViewById(id);
      if (gameSettingExitRl == null) {
        break missingId;
      }

      id = R.id.game_setting_home_rl;
      RelativeLayout gameSettingHomeRl = rootView.findViewById(id);
      if (gameSettingHomeRl == null) {
        break missingId;
      }

      id = R.id.game_setting_ko_iv;
      ImageView gameSettingKoIv = rootView.findViewById(id);
      if (gameSettingKoIv == null) {
        break missingId;
      }

      id = R.id.game_setting_setting_iv;
      ImageView gameSettingSettingIv = rootView.findViewById(id);
      if (gameSettingSettingIv == null) {
        break missingId;
      }

      id = R.id.game_setting_share_iv;
      ImageView gameSettingShareIv = rootView.findViewById(id);
      if (gameSettingShareIv == null) {
        break missingId;
      }

      // A root of any other type than RelativeLayout fails here with ClassCastException, after
      // every child lookup has already passed.
      return new PopupGameSettingLeavingBinding((RelativeLayout) rootView, gameSettingExitRl,
          gameSettingHomeRl, gameSettingKoIv, gameSettingSettingIv, gameSettingShareIv);
    }
    // Turns the numeric id left by the failed lookup into its resource entry name so the message
    // points at the layout's missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
