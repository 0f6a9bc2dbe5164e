// Stand-in for the Baidu mobile game SDK's OnGameExitListener: told when the player leaves the
// game through BDGameSDK.gameExit. Written from the app's callers.
package com.baidu.gamesdk;

public interface OnGameExitListener {
    void onGameExit();
}
