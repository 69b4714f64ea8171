/*
 * Exposes the view_game_setting_new layout as four TextViews for delay, fps, loss and rate, plus
 * the root LinearLayout. Inflating creates the tree and passes it to bind. bind fetches each child
 * once, in a fixed order, and returns a binding whose final fields callers can update directly. A
 * layout that lacks any of the four ids makes bind throw instead of returning a partly filled
 * object.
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

public final class ViewGameSettingNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delayTxt;

  @NonNull
  public final TextView fpsTxt;

  @NonNull
  public final LinearLayout gameSettingView;

  @NonNull
  public final TextView lossTxt;

  @NonNull
  public final TextView rateTxt;

  private ViewGameSettingNewBinding(@NonNull LinearLayout rootView, @NonNull TextView delayTxt,
      @NonNull TextView fpsTxt, @NonNull LinearLayout gameSettingView, @NonNull TextView lossTxt,
      @NonNull TextView rateTxt) {
    this.rootView = rootView;
    this.delayTxt = delayTxt;
    this.fpsTxt = fpsTxt;
    this.gameSettingView = gameSettingView;
    this.lossTxt = lossTxt;
    this.rateTxt = rateTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameSettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root is attached solely through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_game_setting_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameSettingNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is delayTxt, fpsTxt, lossTxt, rateTxt, and id always holds the one being checked;
    // if both lossTxt and rateTxt are missing, the message names lossTxt, because the block exits
    // at the first null.
    missingId: {
      id = R.id.delayTxt;
      TextView delayTxt = rootView.findViewById(id);
      if (delayTxt == null) {
        break missingId;
      }

      id = R.id.fpsTxt;
      TextView fpsTxt = rootView.findViewById(id);
      if (fpsTxt == null) {
        break missingId;
      }

      // This root cast falls between the child lookups, so a root that is not a LinearLayout
      // throws ClassCastException before lossTxt or rateTxt are ever checked; gameSettingView and
      // getRoot() are the same object.
      LinearLayout gameSettingView = (LinearLayout) rootView;

      id = R.id.lossTxt;
      TextView lossTxt = rootView.findViewById(id);
      if (lossTxt == null) {
        break missingId;
      }

      id = R.id.rateTxt;
      TextView rateTxt = rootView.findViewById(id);
      if (rateTxt == null) {
        break missingId;
      }

      return new ViewGameSettingNewBinding((LinearLayout) rootView, delayTxt, fpsTxt,
          gameSettingView, lossTxt, rateTxt);
    }
    // The id left by the failed branch is turned into its resource name so the exception
    // identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
