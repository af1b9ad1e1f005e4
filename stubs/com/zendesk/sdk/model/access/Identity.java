package com.zendesk.sdk.model.access;

/**
 * Stand-in for a Zendesk user identity (a help desk service, not rebuilt here).
 */
public interface Identity {
}
