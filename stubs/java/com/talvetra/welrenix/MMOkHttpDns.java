// Stand-in for the maker's HTTP-DNS SDK (com.talvetra.welrenix, not in the tree): an okhttp3.Dns that resolves
// through the system resolver.
package com.talvetra.welrenix;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class MMOkHttpDns implements Dns {

    private final String appId;

    public MMOkHttpDns(String appId) {
        this.appId = appId;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
