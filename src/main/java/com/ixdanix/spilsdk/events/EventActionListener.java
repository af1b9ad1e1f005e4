package com.ixdanix.spilsdk.events;

import com.ixdanix.spilsdk.events.response.ResponseEvent;

/**
 * Receives the backend's answer to a tracked event, on the main thread.
 */
public interface EventActionListener {

    /**
     * Called with the backend's answer to the tracked event.
     */
    void onResponse(ResponseEvent responseEvent);
}
