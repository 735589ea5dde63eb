/*
 * Base for platform-specific ANR detectors. A subclass calls notifyAnr, which wraps the AnrInfo in
 * a report with the current page, last page and page path, and hands it to the single listener.
 */
package com.galravan.radar.lag.anr;

import com.galravan.radar.core.pagepath.PagePathTracker;

public abstract class AnrWatcher {
    public Listener listener;


    public abstract void start();

    public abstract void stop();

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    public void notifyAnr(AnrInfo anrInfo) {
        // A null info or a missing listener drops the ANR silently.
        if (anrInfo != null && listener != null) {
            AnrReport report = new AnrReport();
            report.setAnrInfo(anrInfo);
            report.setCurrentPage(PagePathTracker.getInstance().getCurrentPage());
            report.setPageName(PagePathTracker.getInstance().getLastPage());
            report.setPagePath(PagePathTracker.getInstance().toJsonArray());
            listener.onAnr(report);
        }

    }

    public interface Listener {
        void onAnr(AnrReport anr);
    }

}
