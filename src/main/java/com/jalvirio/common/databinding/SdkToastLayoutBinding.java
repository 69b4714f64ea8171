/*
 * Binds the sdk_toast_layout layout, a LinearLayout root with one tip text view, to typed fields.
 * inflate creates the views, and bind finds g3367_toast_tip_tv by ID, refusing to build the
 * binding if it is absent.
 */
package com.jalvirio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvirio.common.R;

public final class SdkToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView g3367ToastTipTv;

  private SdkToastLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView g3367ToastTipTv) {
    this.rootView = rootView;
    this.g3367ToastTipTv = g3367ToastTipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdkToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters; addView below attaches the view and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sdk_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdkToastLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.g3367_toast_tip_tv;
      TextView g3367ToastTipTv = rootView.findViewById(id);
      if (g3367ToastTipTv == null) {
        break missingId;
      }

      return new SdkToastLayoutBinding((LinearLayout) rootView, g3367ToastTipTv);
    }
    // Reached only when the lookup failed; the exception message carries the resource name of
    // g3367_toast_tip_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
