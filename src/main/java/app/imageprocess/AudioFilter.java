/*
 * Abstract base for audio stages: a caller sets the PCM format with setAudioFormat, may then check
 * isEnabled and call prepare, and then passes each buffer through process. The defaults here
 * always report enabled and ready.
 */
package app.imageprocess;

import camera.settings.EncodedBuffer;

/**
 * 音频处理器基类
 */

public abstract class AudioFilter {

    public int sampleRate;
    public int bitsPerSample;
    public int channels;

    /**
     * 音频数据预处理器处理
     * @return 返回处理后的buffer
     */
    public abstract EncodedBuffer process(EncodedBuffer buffer, int size, long pts);

    /**
     * 配置音频相关参数，采样率，PCM位宽，声道数
     */
    public void setAudioFormat(int sampleRate, int bitsPerSample, int channels) {
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
        this.channels = channels;
    }

    /**
     * 预处理器是否可用
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * 预处理准备工作
     */
    public boolean prepare() {
        return true;
    }


}
