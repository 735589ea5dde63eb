/*
 * Signs a fixed version tag and number with the client's app id and key.
 */
package app.player;

import app.common.Signer;

public final class VersionInfo {
    public static String getVersion() {
        return Signer.sign("2.3.0_ex_cv_xe", 4210, CosmosPlayer.clientInfo.getAppId(), CosmosPlayer.clientInfo.getAppKey());
    }
}
