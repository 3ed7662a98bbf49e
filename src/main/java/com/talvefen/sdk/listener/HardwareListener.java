/*
 * Callback for received hardware commands, errors, status and results, each tagged with an integer
 * category.
 */
package com.talvefen.sdk.listener;

import com.talvefen.sdk.hardware.HardwareCmd;

public interface HardwareListener {

    void onCommandsReceived(int category, HardwareCmd[] cmds);

    void onCommandError(int category, String error);

    void onCommandStatus(int category);

    void onCommandResult(int category, String result);

}
