package com.talvefen.sdk.command.callback;

/**
 * Who listens to a queued command's progress (a CommandEntry keeps it).
 */
public interface CommandListener {
}
