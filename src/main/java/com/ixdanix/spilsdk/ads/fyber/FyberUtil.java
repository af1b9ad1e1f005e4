package com.ixdanix.spilsdk.ads.fyber;

import android.content.Context;
import android.content.Intent;

import com.fyber.Fyber;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import org.json.JSONObject;

/**
 * Fyber helper class: starts Fyber and shows its ads in {@link FyberActivity}.
 */
public class FyberUtil {

    private static FyberUtil mInstance;

    public boolean isInterstitialEnabled;
    public boolean isVideoEnabled;
    private JSONObject reward;

    public static FyberUtil getInstance() {
        if (mInstance == null) {
            mInstance = new FyberUtil();
        }
        return mInstance;
    }

    /**
     * Starts Fyber with the app id and security token.
     */
    public void startFyber(Context context, String appId, String token) {
        LoggingUtil.v("Called FyberUtil.startFyber(Context context, String appId, String token)");
        Fyber.start(context, appId, token);
    }

    /**
     * Requests a Fyber ad, which {@link FyberActivity} loads and shows.
     */
    public void requestFyberAd(Context context, String adType) {
        LoggingUtil.v("Called FyberUtil.requestFyberAd(Context context, String adType)");
        Intent intent = new Intent(context, FyberActivity.class);
        intent.putExtra("adType", adType);
        context.startActivity(intent);
    }

    public JSONObject getReward() {
        return reward;
    }

    public void setReward(JSONObject reward) {
        this.reward = reward;
    }
}
