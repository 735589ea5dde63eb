package com.talvetra.wowos.base.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A counter of work in progress that UI tests wait on: idle while the count is zero.
 */
public final class SimpleCountingIdlingResource {

    private final String resourceName;
    private final AtomicInteger counter = new AtomicInteger(0);

    public SimpleCountingIdlingResource(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getName() {
        return resourceName;
    }

    public boolean isIdleNow() {
        return counter.get() == 0;
    }

    public void increment() {
        counter.getAndIncrement();
    }

    public void decrement() {
        int counterVal = counter.decrementAndGet();
        if (counterVal < 0) {
            throw new IllegalArgumentException("Counter has been corrupted!");
        }
    }
}
