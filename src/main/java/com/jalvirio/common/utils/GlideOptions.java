package com.jalvirio.common.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type that GlideRequests keeps (in the shape of Glide's generated API).
 */
public final class GlideOptions extends RequestOptions {
}
