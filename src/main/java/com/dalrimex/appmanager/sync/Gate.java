package com.dalrimex.appmanager.sync;

/**
 * Represents a gate to lock and unlock threads.
 */
public interface Gate {
}
