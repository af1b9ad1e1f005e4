package com.zendesk.sdk.network.impl;

import android.content.Context;

import com.zendesk.sdk.model.access.Identity;

/**
 * Stand-in for Zendesk's configuration (a help desk service, not rebuilt here): keeps the values it
 * was initialised with and the user's identity.
 */
public enum ZendeskConfig {
    INSTANCE;

    public String subdomain;
    public String appId;
    public String oauthClientId;
    public Identity identity;

    public void init(Context context, String subdomain, String appId, String oauthClientId) {
        this.subdomain = subdomain;
        this.appId = appId;
        this.oauthClientId = oauthClientId;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }
}
