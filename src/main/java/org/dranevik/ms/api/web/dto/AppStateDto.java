/*
 * Carries the app's connection state as text labels, for example CONNECTION_LOST as
 * "connectionLost", plus a message and, during syncing, a progress value. It can be built directly
 * or from a StateInfo, whose two enums are mapped to separate labels.
 */
package org.dranevik.ms.api.web.dto;

import lorviDex.dson.DsonKey;
import lorviDex.state.StateInfo;

public class AppStateDto {

    @DsonKey
    public String state;

    @DsonKey
    public String topState;

    @DsonKey
    public String msg;

    @DsonKey
    public int progress;

    /**
     * This constructor leaves topState null.
     */
    public AppStateDto(String state, String msg, int progress) {
        this.state = state;
        this.msg = msg;
        this.progress = progress;
    }

    public AppStateDto(StateInfo stateInfo) {
        // Message
        this.msg = stateInfo.getMessage();

        // Top state
        switch (stateInfo.topState) {
            case IDLE: topState = "idle"; break;
            case CONNECTING: topState = "connecting"; break;
            case CONNECTED: topState = "connected"; break;
            case RECONNECTING: topState = "reconnecting"; break;
        }

        // State
        switch (stateInfo.state) {
            case IDLE: state = "idle"; break;
            case SEARCHING: state = "searching"; break;
            case CONNECTING: state = "connecting"; break;
            case BACKGROUND_SYNC:
                progress = stateInfo.getInt("prg");
                state = "backgroundSync";
                break;
            case SYNCHRONIZING:
                progress = stateInfo.getInt("prg");
                state = "syncing";
                break;
            case CONNECTED: state = "connected"; break;
            case SYNC_ERROR: state = "syncError"; break;
            case CONNECTION_LOST: state = "connectionLost"; break;
        }

    }

}
