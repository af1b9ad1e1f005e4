package com.ixdanix.spilsdk.events.response;

/**
 * An event sent by an overlay page through its JavascriptBridge.
 */
public class OverlayResponseEvent extends ResponseEvent {
}
