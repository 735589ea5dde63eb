/*
 * The typed request GlideRequests hands out from as(). It adds nothing to RequestBuilder, and its
 * package-private constructor limits creation to this package, where GlideRequests.as makes it.
 */
package com.talvetra.wowos.base.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The app's RequestBuilder, as Glide's annotation processor would write it.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
