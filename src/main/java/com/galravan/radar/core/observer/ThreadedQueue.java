/*
 * Separates buffering from consumption. Producers call submit from any thread to append to a
 * shared blocking deque. A single thread created in the constructor runs the subclass's consume
 * loop, which reads from that deque.
 */
package com.galravan.radar.core.observer;

import com.galravan.radar.core.util.Logger;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Desc: 缓存和消费的逻辑分离
 */
public abstract class ThreadedQueue<D> extends AbstractObservable<D> {

    /**
     * Unbounded, so put in submit never waits for space.
     */
    public LinkedBlockingDeque<D> queue = new LinkedBlockingDeque<>();
    public Thread thread;

    /**
     * 初始化后就立即开启线程，当然command去执行的时候还是要判断条件
     */
    public ThreadedQueue() {
        startThread();
    }

    public void submit(D log) {
        try {
            queue.put(log);
            Logger.logDebug("\u7f13\u5b58\u65e5\u5fd7 " + queue.size() + "  observable " + isEnabled());
        } catch (InterruptedException e) {
            Logger.logException(e);
        }
    }

    /**
     * 开启执行的线程
     */
    public final void startThread() {
        Logger.logDebug("开启消费线程，已经缓存数据 count=" + queue.size());
        thread = new Thread(new Runnable() {
            public void run() {
                consume();
            }
        });
        // The thread name carries the concrete class's simple name, so a subclass Uploader runs on
        // Radar-Uploader-Thread, and an anonymous subclass, whose simple name is empty, gets
        // Radar--Thread.
        thread.setName("Radar-" + getClass().getSimpleName() + "-Thread");
        thread.start();
    }

    public abstract void consume();
}
