// Stand-in for the media SDK's music player (com.mm.mediasdk.utils.MusicPlayer, native audio; not served):
// keeps the source, the play range and whether it plays; no audio is decoded.
package com.mm.mediasdk.utils;

public class MusicPlayer {
    public String source;
    public int startMs;
    public int endMs;
    public boolean looping;
    public float speed = 1f;
    public boolean playing;

    /** Sets the source. */
    public void a(String path) {
        source = path;
    }

    /** Plays the source from startMs to endMs. */
    public void a(int startMs, int endMs, boolean looping, float speed) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.looping = looping;
        this.speed = speed;
        playing = source != null;
    }

    /** Pauses. */
    public void c() {
        playing = false;
    }

    /** Resumes at the given speed. */
    public void a(float speed) {
        this.speed = speed;
        playing = source != null;
    }

    /** Stops. */
    public void e() {
        playing = false;
    }

    /** Releases: the source is dropped. */
    public void d() {
        playing = false;
        source = null;
    }
}
