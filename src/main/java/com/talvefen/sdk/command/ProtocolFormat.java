/*
 * Supplies the fixed parts of a slash-separated command string and joins them in buildCommand.
 * Only the separator, command code and version getters feed that string; subclasses can override
 * any getter.
 */
package com.talvefen.sdk.command;

public class ProtocolFormat {

    public String getSeparator() {
        return "/";
    }

    public String getCommandCode() {
        return "S99";
    }

    public String getVersion() {
        return "1";
    }

    public String getTypePath() {
        return "/type/1";
    }

    public String getPrefix() {
        return null;
    }

    public String getExtra() {
        return null;
    }

    public String getOkSuffix() {
        return "/OK";
    }

    /**
     * Example: topic "lamp", cmd "on" and params "5" give "/lamp/S99/1/on,5!".
     */
    public String buildCommand(String topic, String cmd, String params) {
        StringBuffer sb = new StringBuffer();
        sb.append(getSeparator()).append(topic).append(getSeparator()).append(getCommandCode()).append(getSeparator()).append(getVersion());
        sb.append(getSeparator()).append(cmd).append(",").append(params).append("!");

        return sb.toString();
    }
}
