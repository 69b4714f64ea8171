/*
 * Binds the item_game_hovering_bg layout, a RelativeLayout root holding one required ImageView.
 * inflate creates the root and passes it to bind; bind looks up the image and throws if it is
 * absent.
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

public final class ItemGameHoveringBgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gameHoveringIv1;

  private ItemGameHoveringBgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gameHoveringIv1) {
    this.rootView = rootView;
    this.gameHoveringIv1 = gameHoveringIv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameHoveringBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameHoveringBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_hovering_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameHoveringBgBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block; the id is checked right away.
    int id = R.id.game_hovering_iv1;
    ImageView gameHoveringIv1 = rootView.findViewById(id);
    // A missing view ends binding here with a message naming its resource, so the field below is
    // never null.
    if (gameHoveringIv1 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new ItemGameHoveringBgBinding((RelativeLayout) rootView, gameHoveringIv1);
  }
}
