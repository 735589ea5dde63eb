/*
 * Abstract contract for reading encoded media: an implementation opens a path with setDataSource,
 * exposes its track count and formats, selects tracks with addTrack, seeks and reads samples into
 * caller buffers, then release ends its use. Failures can go to the optional listener.
 */
package app.imageprocess;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.List;

public abstract class MediaSource {

  public MediaSource.Listener listener;

  public interface Listener {
    void onError(String error);
  }

  /**
   * Fills the caller's buffer and BufferInfo with one sample; what the int return means is left to
   * each implementation.
   */
  public abstract int readSample(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo);

  public abstract boolean addTrack(MediaFormat mediaFormat);

  public abstract void seekTo(long presentationTimeUs);

  public abstract int getTrackCount();

  public abstract List<MediaFormat> getTrackFormats();

  public abstract boolean setDataSource(String path);

  public abstract void release();

  public void setListener(MediaSource.Listener listener) {
    this.listener = listener;
  }

}
