/*
 * Binds the popup_game_setting_setting layout to ten required views: text labels, two Switch
 * toggles with their RelativeLayout rows, and four quality entries. Callers either inflate the
 * layout through the inflate overloads or pass an existing root to bind; both paths search the
 * root once per id in a fixed order, then build an immutable holder. A missing view aborts with a
 * NullPointerException naming its id, and a view of the wrong class aborts with a
 * ClassCastException.
 */
package com.dradetia.mori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradetia.mori.R;

public final class PopupGameSettingSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gameSettingBuyTv;

  @NonNull
  public final RelativeLayout gameSettingDelayRl;

  /**
   * Typed as the platform android.widget.Switch; a view under game_setting_delay_switch of another
   * class will not satisfy this field.
   */
  @NonNull
  public final Switch gameSettingDelaySwitch;

  /**
   * All four quality views are separate required fields, so removing any one from the layout makes
   * bind throw instead of binding the other three.
   */
  @NonNull
  public final TextView gameSettingQuality1;

  @NonNull
  public final TextView gameSettingQuality2;

  @NonNull
  public final TextView gameSettingQuality3;

  @NonNull
  public final TextView gameSettingQuality4;

  @NonNull
  public final TextView gameSettingRemainderTimeTv;

  @NonNull
  public final RelativeLayout gameSettingSilenceRl;

  @NonNull
  public final Switch gameSettingSilenceSwitch;

  private PopupGameSettingSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView gameSettingBuyTv, @NonNull RelativeLayout gameSettingDelayRl,
      @NonNull Switch gameSettingDelaySwitch, @NonNull TextView gameSettingQuality1,
      @NonNull TextView gameSettingQuality2, @NonNull TextView gameSettingQuality3,
      @NonNull TextView gameSettingQuality4, @NonNull TextView gameSettingRemainderTimeTv,
      @NonNull RelativeLayout gameSettingSilenceRl, @NonNull Switch gameSettingSilenceSwitch) {
    this.rootView = rootView;
    this.gameSettingBuyTv = gameSettingBuyTv;
    this.gameSettingDelayRl = gameSettingDelayRl;
    this.gameSettingDelaySwitch = gameSettingDelaySwitch;
    this.gameSettingQuality1 = gameSettingQuality1;
    this.gameSettingQuality2 = gameSettingQuality2;
    this.gameSettingQuality3 = gameSettingQuality3;
    this.gameSettingQuality4 = gameSettingQuality4;
    this.gameSettingRemainderTimeTv = gameSettingRemainderTimeTv;
    this.gameSettingSilenceRl = gameSettingSilenceRl;
    this.gameSettingSilenceSwitch = gameSettingSilenceSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGameSettingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no layout params taken from a
    // container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGameSettingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root for bind; the
    // parent, when given, only supplies layout params, and attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.popup_game_setting_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGameSettingSettingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.game_setting_buy_tv;
      TextView gameSettingBuyTv = rootView.findViewById(id);
      if (gameSettingBuyTv == null) {
        break missingId;
      }

      id = R.id.game_setting_delay_rl;
      RelativeLayout gameSettingDelayRl = rootView.findViewById(id);
      if (gameSettingDelayRl == null) {
        break missingId;
      }

      id = R.id.game_setting_delay_switch;
      // findViewById is generic, so the assignment casts the found view; if the view with this id
      // is not a Switch, a ClassCastException is raised here rather than the missing-view error.
      Switch gameSettingDelaySwitch = rootView.findViewById(id);
      if (gameSettingDelaySwitch == null) {
        break missingId;
      }

      id = R.id.game_setting_quality_1;
      TextView gameSettingQuality1 = rootView.findViewById(id);
      if (gameSettingQuality1 == null) {
        break missingId;
      }

      id = R.id.game_setting_quality_2;
      TextView gameSettingQuality2 = rootView.findViewById(id);
      if (gameSettingQuality2 == null) {
        break missingId;
      }

      id = R.id.game_setting_quality_3;
      TextView gameSettingQuality3 = rootView.findViewById(id);
      if (gameSettingQuality3 == null) {
        break missingId;
      }

      id = R.id.game_setting_quality_4;
      TextView gameSettingQuality4 = rootView.findViewById(id);
      if (gameSettingQuality4 == null) {
        break missingId;
      }

      // The id keeps its mixed-case entry name remainderTime, and the resource name in any error
      // message uses that same spelling.
      id = R.id.game_setting_remainderTime_tv;
      TextView gameSettingRemainderTimeTv = rootView.findViewById(id);
      if (gameSettingRemainderTimeTv == null) {
        break missingId;
      }

      id = R.id.game_setting_silence_rl;
      RelativeLayout gameSettingSilenceRl = rootView.findViewById(id);
      if (gameSettingSilenceRl == null) {
        break missingId;
      }

      id = R.id.game_setting_silence_switch;
      Switch gameSettingSilenceSwitch = rootView.findViewById(id);
      if (gameSettingSilenceSwitch == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the root cast then needs the layout's
      // top view to be a RelativeLayout or a ClassCastException follows.
      return new PopupGameSettingSettingBinding((RelativeLayout) rootView, gameSettingBuyTv,
          gameSettingDelayRl, gameSettingDelaySwitch, gameSettingQuality1, gameSettingQuality2,
          gameSettingQuality3, gameSettingQuality4, gameSettingRemainderTimeTv, gameSettingSilenceRl,
          gameSettingSilenceSwitch);
    }
    // Example: if the first three lookups succeed and game_setting_quality_1 is absent, id holds
    // the quality_1 id at the break and the message names that entry in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
