package com.dalrimex.appmanager.sync;

import java.util.concurrent.CountDownLatch;

/**
 * Represents a resettable gate that allows methods to wait until the
 * gate is opened.
 *
 */
public class CountDownGate implements Gate {

    /**
     * Lock object to synchronize threads.
     */
    private final Object lock = new Object();

    /**
     * The countdown latch associated with the gate.
     */
    private volatile CountDownLatch latch;

    /**
     * Constructor
     *
     * @param isOpen Boolean flag indicating if the gate should start as open.
     */
    public CountDownGate(final boolean isOpen) {
        // A latch with count 0 lets await return at once, and a latch with count 1 blocks waiters
        // until open counts it down.
        if (isOpen) latch = new CountDownLatch(0);
        else latch = new CountDownLatch(1);
    }

    /**
     * Resets the gate to closed (if it is open).
     */
    public void reset() {
        synchronized (lock) {
            // Only a spent latch is replaced, so resetting a gate that is already closed keeps
            // current waiters on the same latch.
            if (latch.getCount() == 0) latch = new CountDownLatch(1);
        }
    }

    /**
     * Opens the gate and unblocks any threads waiting on the
     * {@link CountDownGate#await()} method.
     */
    public void open() {
        // Counting down a latch already at zero has no effect, so opening an open gate changes
        // nothing.
        latch.countDown();
    }

    /**
     * Called to wait until the gate is open.
     */
    public void await() {
        try {
            latch.await();
        } catch (final InterruptedException ex) {
            ex.printStackTrace();
            // The interrupt status is restored before rethrowing, so callers further up can still
            // see it.
            Thread.currentThread().interrupt();
            throw new RuntimeException(ex);
        }
    }
}
