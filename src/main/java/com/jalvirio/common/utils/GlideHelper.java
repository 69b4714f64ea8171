package com.jalvirio.common.utils;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

public class GlideHelper {
    private static final GlideHelper INSTANCE = new GlideHelper();

    public static GlideHelper getInstance() {
        return INSTANCE;
    }

    /** Loads the url into the view as it is; the placeholder shows meanwhile and if it fails. */
    public void loadImageNoCorner(ImageView view, String url, @DrawableRes int placeholder) {
        // Glide.with(view) ties the load to the lifecycle of the view's host, so it stops when
        // that host is destroyed.
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }
}
