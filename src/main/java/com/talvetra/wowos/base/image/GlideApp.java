package com.talvetra.wowos.base.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * The entry point for interacting with Glide for Applications. Forwards to the static methods of
 * the Glide singleton class {@link c}.
 */
public final class GlideApp {
    /**
     * Returns the photo cache directory.
     */
    public static File getPhotoCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * Returns the photo cache directory with the given name.
     */
    public static File getPhotoCacheDir(Context context,
                                        String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * Gets the current {@link c} singleton object.
     *
     * @return {@link c} singleton
     */
    public static Glide get(Context context) {
        return Glide.get(context);
    }

    public static GlideRequests with(Context context) {
        // The cast throws ClassCastException unless c.f returns a GlideRequests. The same holds
        // for every with overload below.
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(View v) {
        return (GlideRequests) Glide.with(v);
    }

    /**
     * Overloads are chosen by static type at compile time. A FragmentActivity held in an Activity
     * variable reaches this method, not the FragmentActivity one.
     */
    public static GlideRequests with(Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Takes the platform android.app.Fragment, which is distinct from the androidx Fragment
     * overload above.
     */
    @Deprecated
    public static GlideRequests with(android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Initializes Glide with the given context and module.
     */
    @SuppressLint("VisibleForTests")
    public static void init(Context context, GlideBuilder glideModule) {
        Glide.init(context, glideModule);
    }

    /**
     * Initializes Glide with the given instance.
     */
    @SuppressLint("VisibleForTests")
    @Deprecated
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    /**
     * Tears down the Glide singleton.
     */
    @SuppressLint("VisibleForTests")
    public static void tearDown() {
        Glide.tearDown();
    }
}
