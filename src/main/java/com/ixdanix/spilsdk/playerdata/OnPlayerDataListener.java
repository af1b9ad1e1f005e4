package com.ixdanix.spilsdk.playerdata;

import com.ixdanix.spilsdk.utils.error.ErrorCodes;

/**
 * Receives the player data callbacks instead of Unity.
 */
public interface OnPlayerDataListener {

    void PlayerDataAvailable();

    void PlayerDataUpdated(String reason, String updatedData);

    void PlayerDataError(ErrorCodes errorCode);
}
