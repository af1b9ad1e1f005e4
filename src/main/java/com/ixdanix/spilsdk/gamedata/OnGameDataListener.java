package com.ixdanix.spilsdk.gamedata;

import com.ixdanix.spilsdk.utils.error.ErrorCodes;

/**
 * Receives the game data callbacks instead of Unity.
 */
public interface OnGameDataListener {

    void GameDataAvailable();

    void GameDataError(ErrorCodes errorCode);
}
