package com.ixdanix.spilsdk.gamedata;

import com.ixdanix.spilsdk.utils.error.ErrorCodes;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * Provides a listener to receive callbacks on Spil Game Data events.
 * <p/>
 */
public class SpilGameDataCallbacks {

    /**
     * {@link OnGameDataListener}
     */
    private OnGameDataListener gameDataListener;

    /**
     * Creates an instance of SpilGameDataCallbacks.</p>
     */
    public SpilGameDataCallbacks() {
        gameDataListener = null;
    }

    /**
     * Creates an instance of SpilGameDataCallbacks.</p>
     *
     * @param gameDataListener the gameDataListener for this Spil Game Data Object.
     */
    public SpilGameDataCallbacks(final OnGameDataListener gameDataListener) {
        this.gameDataListener = gameDataListener;
    }

    /**
     * Called when the initial game data are being loaded</p>
     */
    void gameDataAvailable() {
        // A registered listener takes precedence. The Unity message is sent only when no listener
        // was supplied, so the two paths never both fire.
        if (this.gameDataListener != null) {
            this.gameDataListener.GameDataAvailable();
        } else {
            try {
                // The empty string is the payload. This event carries no data, only the fact that
                // game data can now be read.
                UnityPlayer.UnitySendMessage("SpilSDK", "SpilGameDataAvailable", "");
            } catch (Exception e) {
                LoggingUtil.v("You need to register the SpilGameDataCallback in order to receive information");
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a gameData error depending on the provided error code.</p>
     *
     * @param error the error code for faster identification
     */
    void gameDataError(final ErrorCodes error) {
        // Logged before dispatch, so every error is recorded whichever path receives it.
        LoggingUtil.v("Spil Game Data error with reason: " + error);
        if (this.gameDataListener != null) {
            this.gameDataListener.GameDataError(error);
        } else {
            try {
                LoggingUtil.v("Game data error with reason: " + error);
                // UnitySendMessage carries a single string, so the error is flattened into a JSON
                // object with id, name and message.
                JSONObject errorData = new JSONObject();
                errorData.put("id", error.getId());
                errorData.put("name", error.getName());
                errorData.put("message", error.getMessage());
                UnityPlayer.UnitySendMessage("SpilSDK", "SpilGameDataError", errorData.toString());
            } catch (Exception e) {
                LoggingUtil.v("You need to register the SpilGameDataCallback in order to receive information");
                e.printStackTrace();
            }
        }
    }

}
