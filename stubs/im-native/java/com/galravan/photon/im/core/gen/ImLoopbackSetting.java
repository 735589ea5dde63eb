// Part of the stand-in for the IM client's native layer: the one setting that points the IM address at this machine.
// It stores the IM server stand-in's address as the saved access point (what ImAddressManager reads first) and marks
// the referee list as fresh, so no run asks the referee hosts or dials the fixed access points named in the code.
package com.galravan.photon.im.core.gen;

import com.galravan.photon.im.ImAddress;
import com.galravan.photon.im.ImAddressManager;
import com.galravan.photon.im.PhotonIMPrefs;

import java.util.Collections;

public final class ImLoopbackSetting {
    /**
     * Applied by the native stand-in during PhotonIMClient.init (before any login). hostPort
     * defaults to the system property "wowo.im.address", else 127.0.0.1:8001.
     */
    public static void apply(String hostPort) {
        if (hostPort == null) {
            hostPort = System.getProperty("wowo.im.address", "127.0.0.1:8001");
        }
        ImAddress address = new ImAddress(hostPort);
        PhotonIMPrefs.setRefereeLastUpdateTime(System.currentTimeMillis());
        PhotonIMPrefs.setRefereeUpdateInterval(365L * 24 * 3600 * 1000);
        PhotonIMPrefs.saveApAddressList(Collections.singletonList(address));
        ImAddressManager.getInstance().saveAddress(address);
    }
}
