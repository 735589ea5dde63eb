/*
 * Glide model loader that fetches GlideUrl models as InputStreams through an OkHttp Call.Factory.
 * Factory holds the client and wraps it in a new loader each time Glide calls build. Without an
 * explicit client it falls back to a lazily created shared OkHttpClient.
 */
package com.talvetra.wowos.base.image.okhttp;

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    public final Call.Factory client;

    public OkHttpUrlLoader(Call.Factory client) {
        this.client = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // The GlideUrl itself is the cache key; width, height and options do not change the
        // request.
        return new LoadData<InputStream>(model, new OkHttpStreamFetcher(client, model));
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Accepts every GlideUrl regardless of scheme or host.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * Double-checked lazy default: volatile makes the assigned client fully visible to other
         * threads, and the lock lets only one be built.
         */
        public static volatile Call.Factory internalClient;

        public Call.Factory client;

        public static Call.Factory getInternalClient() {
            if (internalClient == null) {
                synchronized (Factory.class) {
                    if (internalClient == null) {
                        internalClient = new OkHttpClient();
                    }
                }
            }
            return internalClient;
        }

        public Factory() {
            this(getInternalClient());
        }

        public Factory(Call.Factory client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(client);
        }

        /**
         * Nothing is released here; the client outlives the factory.
         */
        @Override
        public void teardown() {
        }

    }

}
