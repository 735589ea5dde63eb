/*
 * Collects a media path, video cuts and an optional source-audio setting in a Builder, then turns
 * them into a Project. Callers start with newBuilder, chain setAudioSource and addVideoCut in any
 * order, and finish with build. Cuts keep the order in which they were added.
 */
package com.talvetra.wowos.base.util;

import app.media.project.AudioConfig;
import app.media.project.Cut;
import app.media.project.Effects;
import app.media.project.Project;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the edit project (JSON model of app.media.project) that the video processor runs.
 */
public class MomentUtils {

    public static Builder newBuilder(String mediaPath) {
        return new Builder(mediaPath);
    }

    public static class Builder {
        private final String mediaPath;
        private final List<Cut> cuts = new ArrayList<>();
        /**
         * This stays null until setAudioSource is called, and build adds an AudioConfig only when
         * it is set.
         */
        private AudioConfig.Ratio source;

        /**
         * The constructor is package-private, so outside callers go through newBuilder.
         */
        Builder(String mediaPath) {
            this.mediaPath = mediaPath;
        }

        /** How much of the video's own sound is kept (0..1), and whether it is used at all. */
        public Builder setAudioSource(float ratio, boolean enabled) {
            // A later call creates a new ratio object rather than changing the old one, so a
            // project that was already built keeps its own.
            source = new AudioConfig.Ratio();
            source.setRatio(ratio);
            source.setEnabled(enabled);
            return this;
        }

        public Builder addVideoCut(Cut cut) {
            cuts.add(cut);
            return this;
        }

        public Project build() {
            Project project = new Project();
            project.setMediaPath(mediaPath);
            Effects effects = new Effects();
            // The list is copied, so cuts added after build do not reach the built project.
            effects.setCuts(new ArrayList<>(cuts));
            project.setEffects(effects);
            if (source != null) {
                AudioConfig audio = new AudioConfig();
                audio.setSource(source);
                project.setAudio(audio);
            }
            return project;
        }
    }
}
