/*
 * Resolves host names for an OkHttp client, answering two configured names with fixed addresses
 * and sending every other name to the system resolver.
 */
package app.net.http;

import app.device.codec.StringDecoder;
import device.info.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class CustomDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        Logger.log(StringDecoder.decodeString(new byte[]{}) + hostname);
        // 特定域名改用指定地址解析，其余交给默认DNS
        String host = StringDecoder.decodeString(new byte[]{});
        // On a match with a non-null decoded address, that address is passed to getAllByName;
        // otherwise control moves on to the next check.
        if (host.equals(hostname)) {
            String ip = StringDecoder.decodeString(new byte[]{});
            if (ip != null) {
                return Arrays.asList(InetAddress.getAllByName(ip));
            }
        }
        host = StringDecoder.decodeString(new byte[]{});
        if (host.equals(hostname)) {
            String ip = StringDecoder.decodeString(new byte[]{});
            if (ip != null) {
                return Arrays.asList(InetAddress.getAllByName(ip));
            }
        }
        // Any name that matches neither check is resolved by OkHttp's system resolver.
        return Dns.SYSTEM.lookup(hostname);
    }
}
