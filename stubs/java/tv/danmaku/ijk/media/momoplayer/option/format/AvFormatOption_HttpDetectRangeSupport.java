// Stand-in for the ijkplayer fork's AVFormat option value.
package tv.danmaku.ijk.media.momoplayer.option.format;

public final class AvFormatOption_HttpDetectRangeSupport {
    public static final AvFormatOption_HttpDetectRangeSupport Enable = new AvFormatOption_HttpDetectRangeSupport(1);
    public static final AvFormatOption_HttpDetectRangeSupport Disable = new AvFormatOption_HttpDetectRangeSupport(0);

    public final int value;

    private AvFormatOption_HttpDetectRangeSupport(int value) {
        this.value = value;
    }
}
