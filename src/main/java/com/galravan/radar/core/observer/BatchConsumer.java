/*
 * Consumes queued items in batches on the background thread that ThreadedQueue starts. Each round
 * blocks until one item arrives, then drains more without waiting. The batch goes first to the
 * subclass's process and then to an optional listener. The batch list is a single reused object,
 * cleared before it is filled and again after dispatch.
 */
package com.galravan.radar.core.observer;

import com.galravan.radar.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 从队列中批量取出数据进行处理，并回调给监听者
 */
public abstract class BatchConsumer<D> extends ThreadedQueue<D> {

    public List<D> batch = new ArrayList<>();
    /**
     * Zero or less means no cap, so each round drains everything queued; the default -1 selects
     * that.
     */
    public int batchSize = -1;
    public BatchListener<D> callback;

    public BatchConsumer() {
        super();
    }

    public BatchConsumer(int batchSize) {
        super();
        this.batchSize = batchSize;
    }

    public void setCallback(BatchListener<D> callback) {
        this.callback = callback;
    }


    @Override
    public void consume() {
        // The flag and the interrupt status are checked only between rounds, so a thread blocked
        // in take keeps waiting until an item arrives.
        while (isEnabled() && !Thread.currentThread().isInterrupted()) {
            try {
                D data = queue.take();
                batch.clear();
                batch.add(data);

                // With batchSize 10 and 25 items queued, take removes one and drainTo adds 9 more,
                // so the round handles 10 items and leaves 15.
                if (batchSize > 0) {
                    if (batch.size() < batchSize) {
                        queue.drainTo(batch, batchSize - batch.size());
                    }

                } else {
                    queue.drainTo(batch);
                }

                long start = System.currentTimeMillis();
                Logger.logDebug("\u5904\u7406\u65e5\u5fd7 " + batch.size() + "/" + queue.size());
                process(batch);
                dispatch(batch);
                Logger.logDebug(String.format("---------drain message-queue size:%d ,cacheQueue-size:%d, onProcess time:%d",
                        batch.size(), queue.size(), System.currentTimeMillis() - start));
                // Because the same list is reused, a listener that keeps the reference sees it
                // emptied here; onBatch must copy the items to retain them.
                batch.clear();
            } catch (InterruptedException e) {
                Logger.logException(e);
            }
        }
    }

    public abstract void process(List<D> batch);

    public final void dispatch(List<D> logs) {
        // Copied into a local so that a setCallback(null) from another thread between the null
        // check and the call cannot cause a NullPointerException.
        BatchListener<D> callback = this.callback;
        if (callback != null) {
            callback.onBatch(logs);
        }
    }

    public interface BatchListener<D> {
        void onBatch(List<D> events);
    }
}
