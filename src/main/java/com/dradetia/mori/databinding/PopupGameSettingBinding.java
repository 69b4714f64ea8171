/*
 * Inflates or wraps the popup_game_setting layout and resolves its seven required child views
 * once, keeping them in public final fields so callers skip repeated lookups. Both inflate
 * overloads end in bind, which searches the root for each id in a fixed order and reaches the
 * private constructor only if every lookup succeeds. A missing child stops binding with a
 * NullPointerException naming that id.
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

public final class PopupGameSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gameSettingKoIv;

  @NonNull
  public final ImageView gameSettingLeavingIv;

  @NonNull
  public final RelativeLayout gameSettingLeavingRl;

  @NonNull
  public final ImageView gameSettingSettingIv;

  @NonNull
  public final RelativeLayout gameSettingSettingRl;

  @NonNull
  public final ImageView gameSettingShareIv;

  @NonNull
  public final RelativeLayout gameSettingShareRl;

  private PopupGameSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gameSettingKoIv, @NonNull ImageView gameSettingLeavingIv,
      @NonNull RelativeLayout gameSettingLeavingRl, @NonNull ImageView gameSettingSettingIv,
      @NonNull RelativeLayout gameSettingSettingRl, @NonNull ImageView gameSettingShareIv,
      @NonNull RelativeLayout gameSettingShareRl) {
    this.rootView = rootView;
    this.gameSettingKoIv = gameSettingKoIv;
    this.gameSettingLeavingIv = gameSettingLeavingIv;
    this.gameSettingLeavingRl = gameSettingLeavingRl;
    this.gameSettingSettingIv = gameSettingSettingIv;
    this.gameSettingSettingRl = gameSettingSettingRl;
    this.gameSettingShareIv = gameSettingShareIv;
    this.gameSettingShareRl = gameSettingShareRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGameSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_* attributes
    // against, so a caller adding the root somewhere later may need to set layout params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the inflated root rather than the
    // parent, while a non-null parent still supplies layout params; attaching is done by hand
    // below, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.popup_game_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGameSettingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.game_setting_ko_iv;
      ImageView gameSettingKoIv = rootView.findViewById(id);
      if (gameSettingKoIv == null) {
        break missingId;
      }

      id = R.id.game_setting_leaving_iv;
      ImageView gameSettingLeavingIv = rootView.findViewById(id);
      if (gameSettingLeavingIv == null) {
        break missingId;
      }

      id = R.id.game_setting_leaving_rl;
      RelativeLayout gameSettingLeavingRl = rootView.findViewById(id);
      if (gameSettingLeavingRl == null) {
        break missingId;
      }

      id = R.id.game_setting_setting_iv;
      ImageView gameSettingSettingIv = rootView.findViewById(id);
      if (gameSettingSettingIv == null) {
        break missingId;
      }

      id = R.id.game_setting_setting_rl;
      RelativeLayout gameSettingSettingRl = rootView.findViewById(id);
      if (gameSettingSettingRl == null) {
        break missingId;
      }

      id = R.id.game_setting_share_iv;
      ImageView gameSettingShareIv = rootView.findViewById(id);
      if (gameSettingShareIv == null) {
        break missingId;
      }

      id = R.id.game_setting_share_rl;
      RelativeLayout gameSettingShareRl = rootView.findViewById(id);
      if (gameSettingShareRl == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups pass, so a root that is not a RelativeLayout
      // fails with ClassCastException even when every child exists.
      return new PopupGameSettingBinding((RelativeLayout) rootView, gameSettingKoIv,
          gameSettingLeavingIv, gameSettingLeavingRl, gameSettingSettingIv, gameSettingSettingRl,
          gameSettingShareIv, gameSettingShareRl);
    }
    // Example: if game_setting_ko_iv is found but game_setting_leaving_iv is not, id still holds
    // the leaving id when the block is left, so the message names that entry in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
