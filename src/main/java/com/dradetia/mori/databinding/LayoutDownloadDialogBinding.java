/*
 * Binds the layout_download_dialog layout: a LinearLayout root holding a progress bar and a text
 * view. inflate produces the root and passes it to bind. bind looks up the two required children
 * and also exposes the root a second time as rootLayout. It throws with the name of the first
 * missing child.
 */
package com.dradetia.mori.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradetia.mori.R;

public final class LayoutDownloadDialogBinding implements ViewBinding {
  /**
   * Also stored in rootLayout, since bind passes the same view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView updateTxt;

  private LayoutDownloadDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout rootLayout,
      @NonNull TextView updateTxt) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.updateTxt = updateTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind receives the layout root itself, not the parent.
    View root = inflater.inflate(R.layout.layout_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Only progressBar and updateTxt need a lookup, so only they can cause the throw below.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // rootLayout is the root view itself, not found by id, so it cannot be missing; the cast
      // fails only if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // id is reassigned only here, so a missing updateTxt is reported by its own id and not by
      // progressBar's.
      id = R.id.updateTxt;
      TextView updateTxt = rootView.findViewById(id);
      if (updateTxt == null) {
        break missingId;
      }

      // rootView and rootLayout refer to the same LinearLayout object.
      return new LayoutDownloadDialogBinding((LinearLayout) rootView, progressBar, rootLayout,
          updateTxt);
    }
    // For example, if progressBar is absent, the break happens before rootLayout is assigned, and
    // the message names progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
