/*
 * Builds Picasso image requests from string paths, drawable resources or uris, each tagged with
 * the given context and optionally given a placeholder or error drawable. Every string overload
 * ends in load(Context, String), so the blank-path rule applies to all of them, while the uri
 * overload builds its own request. Callers still pick the target, for example by calling into on
 * the returned RequestCreator.
 */
package com.cyraro.app.lib.image;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;

import com.cyraro.app.lib.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Starts Picasso requests tagged with the given context, so a screen can pause, resume and cancel
 * its own requests by tag (CyraRoActivity uses itself as the tag). An empty path loads nothing and
 * shows the placeholder.
 */
public class PicassoUtil {

    /**
     * Square placeholder used by the placeholder overloads when no other drawable is given,
     * including the uri overload.
     */
    private static final int DEFAULT_PLACEHOLDER = R.drawable.cyraro_small_square_holder;
    /**
     * Round placeholder used only by loadAvatar.
     */
    private static final int AVATAR_PLACEHOLDER = R.drawable.cyraro_round_holder;

    public static RequestCreator load(Context context, String path) {
        // A blank path such as "  " is turned into null, since Picasso rejects an empty path but
        // treats null as a request with nothing to load; tagging with the context lets that same
        // object pause or cancel the request.
        return Picasso.with(context).load(path == null || path.trim().length() == 0 ? null : path).tag(context);
    }

    public static RequestCreator load(Context context, @DrawableRes int resourceId) {
        return Picasso.with(context).load(resourceId).tag(context);
    }

    public static RequestCreator loadResource(Context context, @DrawableRes int resourceId) {
        // Same request as load(Context, int), under a name that makes the resource overload
        // explicit.
        return load(context, resourceId);
    }

    public static RequestCreator loadPlaceholder(Context context, String path) {
        return loadPlaceholder(context, path, DEFAULT_PLACEHOLDER);
    }

    public static RequestCreator loadPlaceholder(Context context, String path, @DrawableRes int placeholderId) {
        // Goes through load, so a blank path gets no image but still shows placeholderId.
        return load(context, path).placeholder(placeholderId);
    }

    public static RequestCreator loadPlaceholder(Context context, Uri uri) {
        // The uri is passed on as it is, with no blank check, but gets the same tag and default
        // placeholder as the string paths.
        return Picasso.with(context).load(uri).tag(context).placeholder(DEFAULT_PLACEHOLDER);
    }

    public static RequestCreator loadWithPlaceholder(Context context, String path, @DrawableRes int placeholderId) {
        // Another name for loadPlaceholder with an explicit placeholder.
        return loadPlaceholder(context, path, placeholderId);
    }

    public static RequestCreator loadAvatar(Context context, String path) {
        return loadPlaceholder(context, path, AVATAR_PLACEHOLDER);
    }

    /**
     * Shows errorId when the image cannot be loaded.
     */
    public static RequestCreator loadHandleError(Context context, String path, @DrawableRes int errorId) {
        // Here a blank path also becomes null in load.
        return load(context, path).error(errorId);
    }

    public static RequestCreator loadHandleError(Context context, @DrawableRes int resourceId, @DrawableRes int errorId) {
        return load(context, resourceId).error(errorId);
    }
}
