/*
 * Gives Glide's request manager typed results, so each builder it hands out is a GlideRequest and
 * each option set it stores is a GlideOptions. Builders are made in one place, the as() override.
 * The typed asX(), load() and download methods call the base versions and cast the result, which
 * relies on the base class creating its builders through as(). The default-option methods cast the
 * base return value back to this type so calls can still be chained. setRequestOptions wraps
 * incoming options so the options the manager keeps are GlideOptions.
 */
package com.jalvirio.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Manages requests to start loads and handles application and activity lifecycle events appropriately.
 * 参照原生，定义出自己需要的GlideRequests
 */
public class GlideRequests extends RequestManager {
    /**
     * Passes everything to RequestManager, which ties this manager to the given lifecycle so its
     * loads are paused and cleared along with it.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Overridden methods where we only return generic RequestBuilders
    ///////////////////////////////////////////////////////////////////////////
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Every builder from this manager is created here with the shared Glide instance, this
        // manager and its context. The casts in the methods below hold only because the base
        // methods create their builders through this call.
        return new GlideRequest<>(this.glide, this, resourceClass, this.context);
    }

    /**
     * Merges the given options into the current defaults rather than replacing them. The base
     * returns this manager, so the cast matches the runtime type and lets callers keep chaining.
     */
    @NonNull
    @GuardedBy("this")
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions options) {
        return (GlideRequests) super.applyDefaultRequestOptions(options);
    }

    /**
     * Unlike applyDefaultRequestOptions, this drops the earlier defaults and keeps only the given
     * options, which pass through setRequestOptions below and so are stored as GlideOptions.
     */
    @NonNull
    @GuardedBy("this")
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions options) {
        return (GlideRequests) super.setDefaultRequestOptions(options);
    }

    /**
     * Adds a listener that is told about every request this manager starts; the cast holds because
     * the base returns this manager.
     */
    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
        return (GlideRequests) super.addDefaultRequestListener(listener);
    }

    ///////////////////////////////////////////////////////////////////////////
    // end modified section
    ///////////////////////////////////////////////////////////////////////////

    // Overridden for better code documentation/autocomplete and to return GlideRequests.
    // 修改返回值为自己需要的GlideRequests
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // Bitmap, GIF and Drawable builders come from as() with the matching resource class, so
        // these narrowing casts succeed.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload is asDrawable() with the model set, so all of them return a
        // GlideRequest<Drawable> built by as().
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // Catch-all for model types without a dedicated overload; the runtime class of the model
        // decides which registered loader Glide uses.
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> downloadOnly() {
        // downloadOnly and download fetch the source data into Glide's disk cache and yield the
        // cached File rather than a decoded image.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    // Wraps plain RequestOptions into GlideOptions.
    @SuppressWarnings("checkstyle:MissingOverride")
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that are already GlideOptions are stored as given. Anything else is copied onto
        // a new GlideOptions through apply(), so options built elsewhere still end up as
        // GlideOptions. Checking first avoids wrapping a GlideOptions a second time.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

}
