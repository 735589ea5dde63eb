package com.galravan.photon.im;

/**
 * An access point, written as "host:port" (toString and the String constructor are the two sides
 * of the form PhotonIMPrefs stores).
 */
public final class ImAddress {
    public String host;
    public int port;

    public ImAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public ImAddress(String address) {
        int index = address.lastIndexOf(':');
        this.host = address.substring(0, index);
        this.port = Integer.parseInt(address.substring(index + 1));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImAddress)) return false;
        ImAddress other = (ImAddress) o;
        return port == other.port && (host == null ? other.host == null : host.equals(other.host));
    }

    @Override
    public int hashCode() {
        return (host == null ? 0 : host.hashCode()) * 31 + port;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
