package com.zendesk.sdk.model.access;

/**
 * Stand-in for Zendesk's anonymous identity (a help desk service, not rebuilt here).
 */
public class AnonymousIdentity implements Identity {

    public static class Builder {
        public Identity build() {
            return new AnonymousIdentity();
        }
    }
}
