// Stand-in for the maker's HTTP-DNS SDK (com.talvetra.welrenix, not in the tree): no HTTP-DNS service here,
// so a URL is used as given.
package com.talvetra.welrenix;

import java.util.HashMap;
import java.util.Map;

public class DNSManager {

    private static final Map<String, DNSManager> INSTANCES = new HashMap<>();

    private final String appId;

    private DNSManager(String appId) {
        this.appId = appId;
    }

    public static synchronized DNSManager getInstance(String appId) {
        DNSManager m = INSTANCES.get(appId);
        if (m == null) {
            m = new DNSManager(appId);
            INSTANCES.put(appId, m);
        }
        return m;
    }

    public String getUseableURL(String url) {
        return url;
    }
}
