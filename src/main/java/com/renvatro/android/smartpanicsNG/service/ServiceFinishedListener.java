package com.renvatro.android.smartpanicsNG.service;

/**
 * Result of a local service call: finished with its output, or error.
 */
public interface ServiceFinishedListener {
    void finished(Object output);

    void error();
}
