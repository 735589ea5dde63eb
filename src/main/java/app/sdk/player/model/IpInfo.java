package app.sdk.player.model;

/**
 * Where the server sees this device connect from; reported with playback statistics.
 */
public class IpInfo {
    public String city = "";
    public String province = "";
    public String isp = "";
    public String ip = "";

    @Override
    public String toString() {
        return ip + " " + province + " " + city + " " + isp;
    }
}
