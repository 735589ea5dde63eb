/*
 * Changes audio speed by passing PCM through AudioResampleUtils, then restamps each output
 * buffer's pts from a running frame count so output timestamps stay contiguous at any speed.
 * process takes the speed from the segment whose time range covers the buffer's pts, and
 * processWithTempo takes it directly. prepare must run after setAudioFormat so that the resampler
 * and bytesPerFrame use the real format. Processing and segment updates hold lock.
 */
package app.imageprocess;

import com.talvetra.moment.mediautils.AudioResampleUtils;

import app.media.project.TimeScale;
import camera.settings.EncodedBuffer;

import java.nio.ByteBuffer;
import java.util.List;

public class SpeedFilter extends AudioFilter {

    public AudioResampleUtils resampler;
    /**
     * Used when no segment covers the pts; no method here changes it from 1.0.
     */
    public float speed = 1.0f;
    /**
     * PCM frames emitted so far; output pts is samplesWritten / sampleRate in microseconds, e.g.
     * 44100 frames at 44100 Hz give 1000000.
     */
    public int samplesWritten = 0;
    public int bytesPerFrame = 0;
    public ByteBuffer resumeBuffer;
    public List<TimeScale> segments;
    public Object lock = new Object();

    @Override
    public void setAudioFormat(int sampleRate, int bitsPerSample, int channels) {
        super.setAudioFormat(sampleRate, bitsPerSample, channels);
        // E.g. 2 channels at 16 bits give 2*16/8 = 4 bytes; used to turn byte sizes into frame
        // counts.
        this.bytesPerFrame = channels * 1 * bitsPerSample / 8;
    }

    @Override
    public boolean prepare() {
        synchronized (lock) {
            // Created once; later calls keep the first resampler and its format even if
            // setAudioFormat has changed it.
            if (resampler == null) {
                resampler = new AudioResampleUtils();
                resampler.initScaleInfo(sampleRate, channels, bitsPerSample);
            }
            return true;
        }
    }

    public void release() {
    }

    public void setSegments(List<TimeScale> segments) {
        synchronized (lock) {
            // Restarts the output timeline so the new segments' timestamps begin again at zero.
            samplesWritten = 0;
            this.segments = segments;
        }
    }

    public void setSpeed(float newSpeed) {
        synchronized (lock) {
            // Only a single-segment list is changed, by mutating that TimeScale object, so the
            // caller's list sees the new speed too.
            if (this.segments != null && this.segments.size() == 1) {
                TimeScale scale = this.segments.get(0);
                scale.setSpeed(newSpeed);
            }
        }
    }

    @Override
    public EncodedBuffer process(EncodedBuffer buffer, int size, long pts) {
        synchronized (lock) {
            float speed = this.speed;
            // With no segments at speed 1.0 the buffer passes untouched, keeping its own pts and
            // not advancing samplesWritten.
            if (segments == null && this.speed == 1.0f)
                return buffer;
            // 查找当前时间戳所在的变速区间
            for (int i = 0; segments != null && segments.size() > 0 && i < segments.size(); i++) {
                TimeScale scale = segments.get(i);
                // Bounds are multiplied by 1000 and are inclusive, and the first match wins; e.g.
                // start 2000 and end 5000 match pts 2000000 through 5000000.
                if (pts >= scale.getStart() * 1000L && pts <= scale.getEnd() * 1000L) {
                    // The resampler gets the inverse: a segment speed of 2.0 becomes 0.5.
                    speed = 1.0f / scale.getSpeed();
                    break;
                }
                if (scale.getEnd() < pts / 1000)
                    continue;
            }
            final ByteBuffer captureBuffer = buffer.getData();
            // Unit speed skips resampling but still restamps pts and advances samplesWritten, e.g.
            // 4096 bytes at 4 bytes per frame add 1024.
            if (speed == 1.0) {
                captureBuffer.position(0);
                int bufferSize = buffer.getBufferInfo().size;
                pts = (long) ((1.0f * samplesWritten / sampleRate) * 1000000);
                samplesWritten += bufferSize / bytesPerFrame;
                buffer.update(bufferSize, 0, 0, pts, 0);
                return buffer;
            }
            // Output space is eight times the input size and is reallocated only when a larger
            // input arrives.
            if (resumeBuffer == null || size * 8 > resumeBuffer.capacity()) {
                resumeBuffer = ByteBuffer.allocate(size * 8);
            }
            // Returns the number of bytes written into resumeBuffer.
            int newSize = resampler.scalePcmData(captureBuffer, size, speed, resumeBuffer);

            if (newSize > 0) {
                // Output is copied into a fresh buffer of exactly newSize bytes so resumeBuffer,
                // rewound below, can be reused on the next call.
                ByteBuffer bufferTmp = ByteBuffer.allocate(newSize);
                resumeBuffer.get(bufferTmp.array());
                resumeBuffer.position(0);
                bufferTmp.position(0);
                pts = (long) ((1.0f * samplesWritten / sampleRate) * 1000000);
                buffer.setData(bufferTmp);
                buffer.update(newSize, 0, 0, pts, 0);
                samplesWritten += newSize / bytesPerFrame;
                return buffer;
            } else {
                // A non-positive size means there is no output yet; callers get null and must skip
                // this buffer.
                return null;
            }
        }
    }

    /**
     * Same as the resampling path of process, but the speed is the inverted tempo (tempo 2.0
     * resamples at 0.5) and the size comes from the buffer's info. Returns null for a null buffer
     * or null info.
     */
    public EncodedBuffer processWithTempo(EncodedBuffer buffer, float tempo) {
        synchronized (lock) {
            if (buffer == null || buffer.getBufferInfo() == null)
                return null;
            int size = buffer.getBufferInfo().size;
            float speed = 1.0f / tempo;
            ByteBuffer captureBuffer = buffer.getData();
            long pts;
            if (speed == 1.0) {
                captureBuffer.position(0);
                int bufferSize = buffer.getBufferInfo().size;
                pts = (long) ((1.0f * samplesWritten / sampleRate) * 1000000);
                samplesWritten += bufferSize / bytesPerFrame;
                buffer.update(bufferSize, 0, 0, pts, 0);
                return buffer;
            }
            if (resumeBuffer == null || size * 8 > resumeBuffer.capacity()) {
                resumeBuffer = ByteBuffer.allocate(size * 8);
            }
            int newSize = resampler.scalePcmData(captureBuffer, size, speed, resumeBuffer);

            if (newSize > 0) {
                ByteBuffer bufferTmp = ByteBuffer.allocate(newSize);
                resumeBuffer.get(bufferTmp.array());
                resumeBuffer.position(0);
                bufferTmp.position(0);
                pts = (long) ((1.0f * samplesWritten / sampleRate) * 1000000);
                buffer.setData(bufferTmp);
                buffer.update(newSize, 0, 0, pts, 0);
                samplesWritten += newSize / bytesPerFrame;
                return buffer;
            } else {
                return null;
            }
        }
    }

    @Override
    public boolean isEnabled() {
        // Checking enablement also restarts the output timeline at zero, without taking lock.
        samplesWritten = 0;
        return super.isEnabled();
    }
}
