package com.ixdanix.spilsdk.utils.IAP.google;

/**
 * Stand-in for the billing helper's result (a client of Google Play's billing service, not rebuilt
 * here): a response code, 0 for success, and its message.
 */
public class IabResult {

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
