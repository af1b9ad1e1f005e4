package com.ixdanix.spilsdk.playerdata;

import com.ixdanix.spilsdk.utils.error.ErrorCodes;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * Provides a callback interface for a Spil Player Data object.
 * <p/>
 */
public class PlayerDataCallbacks {

    /**
     * {@link OnPlayerDataListener}
     */
    private OnPlayerDataListener playerDataListener;

    /**
     * Creates an instance of PlayerDataCallbacks.</p>
     */
    public PlayerDataCallbacks() {
        playerDataListener = null;
    }

    /**
     * Creates an instance of PlayerDataCallbacks.</p>
     *
     * @param playerDataListener the playerDataListener for this Spil Player Data Object.
     */
    public PlayerDataCallbacks(final OnPlayerDataListener playerDataListener) {
        this.playerDataListener = playerDataListener;
    }

    /**
     * Called when the initial user is being loaded</p>
     */
    void playerDataAvailable() {
        // A registered listener takes precedence. Unity is messaged only when none was supplied.
        if (this.playerDataListener != null) {
            this.playerDataListener.PlayerDataAvailable();
        } else {
            try {
                UnityPlayer.UnitySendMessage("SpilSDK", "PlayerDataAvailable", "");
            } catch (Exception e) {
                LoggingUtil.v("You need to register the PlayerDataCallback in order to receive information");
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a player data update notification.</p>
     *
     * @param reason the reason of the update
     * @param updatedData the data that were updated
     */
    void playerDataUpdated(final String reason, final String updatedData) {
        if (this.playerDataListener != null) {
            this.playerDataListener.PlayerDataUpdated(reason, updatedData);
        } else {
            try {
                // updatedData is put as a string value, so on the Unity side it arrives as an
                // escaped string nested in the JSON, not as an object.
                LoggingUtil.v("Player data update with reason: " + reason  + " and data: " + updatedData);
                JSONObject messageData = new JSONObject();
                messageData.put("reason", reason);
                messageData.put("updatedData", updatedData);
                UnityPlayer.UnitySendMessage("SpilSDK", "PlayerDataUpdated", messageData.toString());
            } catch (Exception e) {
                // Only the stack trace is printed here; no registration hint is logged.
                e.printStackTrace();
            }
        }
    }

    /**
     * Public, unlike the other dispatch methods, so callers outside this package can report player
     * data errors. The Unity payload has the same id/name/message shape as game data errors.
     */
    public void playerDataError(final ErrorCodes error) {
        LoggingUtil.v("Player data error with reason: " + error);
        if (this.playerDataListener != null) {
            this.playerDataListener.PlayerDataError(error);
        } else {
            try {
                LoggingUtil.v("Player data error with reason: " + error);
                JSONObject errorData = new JSONObject();
                errorData.put("id", error.getId());
                errorData.put("name", error.getName());
                errorData.put("message", error.getMessage());
                UnityPlayer.UnitySendMessage("SpilSDK", "PlayerDataError", errorData.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
