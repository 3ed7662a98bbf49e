package com.talvefen.sdk.provider;

import com.talvefen.sdk.command.ProtocolFormat;

/**
 * The protocol a set-up task speaks, as the screens hand it to the task factory.
 */
public abstract class ConfigProvider extends ProtocolFormat {
}
