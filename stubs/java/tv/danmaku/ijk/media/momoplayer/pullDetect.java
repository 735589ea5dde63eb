// Stand-in for the ijkplayer fork's pull statistics record.
package tv.danmaku.ijk.media.momoplayer;

public class pullDetect {
    public long timestamp;
    public long firstPacketTime;
}
