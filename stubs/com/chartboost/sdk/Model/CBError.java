package com.chartboost.sdk.Model;

/**
 * Stand-in for Chartboost's errors (an ad service, not rebuilt here).
 */
public class CBError {

    public enum CBImpressionError {
        NO_AD_FOUND
    }
}
