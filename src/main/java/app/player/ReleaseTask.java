/*
 * Runnable that releases a MediaPlayer2 on whatever thread runs it, logging an
 * IllegalStateException instead of letting it escape; a null player is skipped.
 */
package app.player;

import com.galravan.mdlog.MDLog;

public final class ReleaseTask implements Runnable {

    public final MediaPlayer2 player;

    public ReleaseTask(MediaPlayer2 player) {
        this.player = player;
    }

    @Override
    public final void run() {
        if (player != null) {
            try {
                player.release();
            } catch (java.lang.IllegalStateException e) {
                MDLog.printErrStackTrace("CosmosPlayer", e);
            }
        }
    }
}
