/*
 * Abstract encoder contract. Callers store the realtime flag, the output path and the video and
 * audio parameters in public fields. They then call start, feed buffers through writeVideo and
 * writeAudio, and finish with stop and release. Subclasses read the stored fields. The queue-size
 * and timeout setters here do nothing.
 */
package app.imageprocess;

import camera.settings.EncodedBuffer;

import java.security.InvalidParameterException;

/**
 * 媒体编码器
 */

public abstract class MediaEncoder {
    public int width;//编码视频宽度
    public int height;//编码视频高度
    public int frameRate;//编码帧率
    public int bitRate;//编码视频码率

    public int audioSampleRate;//编码音频采样率
    public int audioChannels;//编码音频声道数
    public int audioBitRate;//编码音频码率

    /**
     * False unless setRealtime is called.
     */
    public boolean realtime = false;
    public String outputUrl = null;//编码输出路径

    /**
     * 设置是否实时模式
     */
    public void setRealtime(boolean realtime) {
        this.realtime = realtime;
    }

    /**
     * 设置编码输出路径
     */
    public void setOutputUrl(String url) {
        // The field is assigned before the check, so a null url is stored and
        // InvalidParameterException is then thrown.
        outputUrl = url;
        if (outputUrl == null) {
            throw new InvalidParameterException("SetMediaOutputUrl parameter is null");
        }
    }

    /**
     * 设置视频相关参数
     */
    public void setVideoParams(int width, int height, int framerate, int bitrate) {
        this.width = width;
        this.height = height;
        this.frameRate = framerate;
        this.bitRate = bitrate;
    }

    /**
     * 设置音频相关参数
     */
    public void setAudioParams(int sampleRate, int channels, int bitRate) {
        audioSampleRate = sampleRate;
        audioChannels = channels;
        audioBitRate = bitRate;
    }

    /**
     * 设置视频队列大小
     */
    public void setVideoQueueSize(int size) {
    }

    /**
     * 设置音频队列大小
     */
    public void setAudioQueueSize(int size) {
    }

    /**
     * 设置编码超时时间
     */
    public void setTimeout(int timeout) {
    }

    /**
     * 启动编码器
     */
    public abstract boolean start();

    /**
     * 停止编码器
     */
    public abstract void stop();

    /**
     * 释放编码器
     */
    public abstract void release();

    /**
     * 输入视频数据进编码器
     */
    public abstract void writeVideo(EncodedBuffer encodedBuffer);

    /**
     * 输入音频数据进编码器
     */
    public abstract void writeAudio(EncodedBuffer encodedBuffer);

    /**
     * Declares no methods, and setListener here ignores its argument.
     */
    public interface Listener {

    }

    public void setListener(Listener listener) {

    }

    /**
     * Declares no methods, and setCallback here ignores its argument.
     */
    public interface Callback {

    }

    public void setCallback(Callback callback) {

    }
}
