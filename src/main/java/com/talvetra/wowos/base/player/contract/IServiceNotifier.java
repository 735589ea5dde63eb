package com.talvetra.wowos.base.player.contract;

/**
 * Told when playback starts or stops, e.g. to run a foreground service.
 */
public interface IServiceNotifier {
    void notifyService(boolean startOrStop);
}
