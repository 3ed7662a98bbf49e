package com.talvefen.sdk.command.callback;

/**
 * Who waits for the answer to a queued command (a CommandEntry keeps it).
 */
public interface CommandCallback {
}
