/*
 * Declares an abstract audio player: subclasses supply opening, format configuration, buffer
 * writing, seeking, range playback, pausing, starting and release, while this base holds shared
 * playback state and three optional listener slots. The setters and getPosition synchronize on the
 * player instance, but every field is public and can be read or written without that monitor.
 */
package app.imageprocess;

import app.camera.callback.AudioConfig;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class AudioPlayer {

	public interface DataListener {
		public void onData(ByteBuffer buffer);
		public void onEnd();
	}

	public interface FormatListener {
		public void onFormat(int sampleRate, int bitsPerSample, int channel);
	}

	public interface FrameListener {
		public void onFrame(ByteBuffer buffer, int bitsPerSample, long timestamp);
		public void onEnd();
	}
	
	public abstract boolean open(String params);

	
	public abstract void configure(int freq, int bits, int channel);

	
	public abstract boolean write(ByteBuffer buffer, int duration);

	public abstract void release();

	/**
	 * Each listener starts null until set; dataListener has no setter here, so it is assigned
	 * directly.
	 */
	public DataListener dataListener = null;
	public FrameListener frameListener = null;
	public FormatListener formatListener = null;

	public synchronized void setFrameListener(FrameListener listener) {

		this.frameListener = listener;

	}

	public synchronized void setFormatListener(FormatListener listener) {
		this.formatListener = listener;

	}

	public abstract void playRange(long posFrom, long posTo);

	public abstract void seekTo(long pos);

	public abstract void setPaused(boolean paused);
	
	public synchronized void setEnabled(boolean enable) {

		enabled = enable;

	}
	
	/**
	 * Reads position under the instance monitor, which does not guard direct field writes.
	 */
	public synchronized long getPosition(){
		
		return position;
		
	}
	

	public AudioConfig config = null;

	public synchronized void setConfig(AudioConfig config) {
		this.config = config;
	}

	/**
	 * Format defaults until configure or a subclass changes them: 44100 Hz, 16-bit, mono.
	 */
	public int sampleRate = 44100;
	public int bitsPerSample = 16;
	public int channels = 1;
	public int offset = 0;
	public int outputBits = 16;
	public int frameCount = 0;
	public long position = 0;
	public boolean enabled = true;

	public Object lock = new Object();

	public boolean paused = false;
	public boolean stopped = false;
	public boolean prepared = false;
	public boolean finished = false;

	public ByteBuffer buffer = null;
	public long timestamp = 0;
	public long duration = 0;

	public LinkedBlockingQueue<ByteBuffer> pendingBuffers = new LinkedBlockingQueue<ByteBuffer>();
	public LinkedBlockingQueue<ByteBuffer> freeBuffers = new LinkedBlockingQueue<ByteBuffer>();

	
	public abstract void start();

	
}
