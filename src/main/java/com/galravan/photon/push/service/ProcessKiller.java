/*
 * Runnable that ends the current process at once by passing its own pid to Process.killProcess.
 */
package com.galravan.photon.push.service;

import android.os.Process;

/**
 * 杀死当前进程
 */
public final class ProcessKiller implements Runnable {
    public PushService service;

    public ProcessKiller(PushService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        Process.killProcess(Process.myPid());
    }
}
