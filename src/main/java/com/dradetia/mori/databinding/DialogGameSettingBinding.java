/*
 * Binds the dialog_game_setting layout: a close image, a delay row and a silence row each paired
 * with a Switch, and four quality text views, all under a RelativeLayout root. inflate builds the
 * tree and passes its root to bind, which finds the nine children by id in a fixed order. The
 * fields are final, so a binding is a fixed set of handles to one tree; a second inflate yields a
 * separate tree and binding. Any absent child stops bind with a NullPointerException naming it.
 */
package com.dradetia.mori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradetia.mori.R;

public final class DialogGameSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImg;

  /**
   * The row and its switch are separate fields from separate ids, and bind fails if either one is
   * absent.
   */
  @NonNull
  public final RelativeLayout gameSettingDelayRl;

  @NonNull
  public final Switch gameSettingDelaySwitch;

  /**
   * The four quality options are four distinct fields, not an array, so code that walks them as a
   * group must name each one.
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
  public final RelativeLayout gameSettingSilenceRl;

  @NonNull
  public final Switch gameSettingSilenceSwitch;

  /**
   * Private; only bind calls it, after all nine lookups succeed, so no field is ever null.
   */
  private DialogGameSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeImg,
      @NonNull RelativeLayout gameSettingDelayRl, @NonNull Switch gameSettingDelaySwitch,
      @NonNull TextView gameSettingQuality1, @NonNull TextView gameSettingQuality2,
      @NonNull TextView gameSettingQuality3, @NonNull TextView gameSettingQuality4,
      @NonNull RelativeLayout gameSettingSilenceRl, @NonNull Switch gameSettingSilenceSwitch) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.gameSettingDelayRl = gameSettingDelayRl;
    this.gameSettingDelaySwitch = gameSettingDelaySwitch;
    this.gameSettingQuality1 = gameSettingQuality1;
    this.gameSettingQuality2 = gameSettingQuality2;
    this.gameSettingQuality3 = gameSettingQuality3;
    this.gameSettingQuality4 = gameSettingQuality4;
    this.gameSettingSilenceRl = gameSettingSilenceRl;
    this.gameSettingSilenceSwitch = gameSettingSilenceSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. The next step adds it to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_game_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameSettingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error names it.
    int id;
    // When several views are missing, only the first in this order is reported: closeImg, delay
    // row, delay switch, quality 1 to 4, silence row, silence switch.
    missingId: {
      id = R.id.closeImg;
      ImageView closeImg = rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.game_setting_delay_rl;
      RelativeLayout gameSettingDelayRl = rootView.findViewById(id);
      if (gameSettingDelayRl == null) {
        break missingId;
      }

      id = R.id.game_setting_delay_switch;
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogGameSettingBinding((RelativeLayout) rootView, closeImg, gameSettingDelayRl,
          gameSettingDelaySwitch, gameSettingQuality1, gameSettingQuality2, gameSettingQuality3,
          gameSettingQuality4, gameSettingSilenceRl, gameSettingSilenceSwitch);
    }
    // If the layout lacked only game_setting_silence_switch, the eight earlier lookups pass and id
    // here is that switch's id, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
