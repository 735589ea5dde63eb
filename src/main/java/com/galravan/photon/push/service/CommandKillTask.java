/*
 * Runnable that logs why a command is refused, giving the sending package and the mismatch between
 * the saved device id and the channel id, and then stops the push service. All values are set at
 * construction and only read when run.
 */
package com.galravan.photon.push.service;

import com.galravan.mdlog.MDLog;

public final class CommandKillTask implements Runnable {
    public String command;
    public String fromPkg;
    public String savedDeviceId;
    public String channelId;
    public PushService service;

    public CommandKillTask(PushService service, String command, String fromPkg, String savedDeviceId, String channelId) {
        this.service = service;
        this.command = command;
        this.fromPkg = fromPkg;
        this.savedDeviceId = savedDeviceId;
        this.channelId = channelId;
    }

    @Override
    public final void run() {
        MDLog.e("MoPush-Channel", "exeCommand[%s] kill due to : fromPkg[%s] savedDeviceId[%s] != channelId[%s]", this.command, this.fromPkg, this.savedDeviceId, this.channelId);
        // stopSelf asks the system to stop the service; the process itself is not killed here.
        this.service.stopSelf();
    }
}
