package com.talvefen.sdk.callback;

import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.listener.HardwareListener;

/**
 * What a screen hears from a device set-up task: the set-up engine's HardwareListener under the
 * names the screens use.
 */
public interface ConfigResultCallback extends HardwareListener {

    void onConfigMessage(int code, String message);

    void onConfigSuccess(int code, HardwareCmd[] cmds);

    void onConfigFailed(int code, String message);

    void onConfigStatus(int code);

    @Override
    default void onCommandResult(int category, String result) {
        onConfigMessage(category, result);
    }

    @Override
    default void onCommandsReceived(int category, HardwareCmd[] cmds) {
        onConfigSuccess(category, cmds);
    }

    @Override
    default void onCommandError(int category, String error) {
        onConfigFailed(category, error);
    }

    @Override
    default void onCommandStatus(int category) {
        onConfigStatus(category);
    }
}
