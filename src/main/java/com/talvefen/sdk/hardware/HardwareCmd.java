package com.talvefen.sdk.hardware;

/**
 * A command to or from a device: the device id, the option code (1 = data to the device,
 * 0 = data from it, 10 = lock state ...) and the data. Its wire text is
 * {@code /<deviceId>/S<code>/<version>/<data>}, the path form of ProtocolFormat.
 */
public class HardwareCmd {

    private static final String SEPARATOR = "/";

    public String deviceId;
    public int optionCode;
    public String version = "1";
    public String data;

    public HardwareCmd(String deviceId, int optionCode, String data) {
        this.deviceId = deviceId;
        this.optionCode = optionCode;
        this.data = data;
    }

    public HardwareCmd(String deviceId, String code, String version, String data) {
        this(deviceId, HardwareCodes.parseCode(code), data);
        this.version = version;
    }

    /** The command in a text, or null when the text is not one. */
    public static HardwareCmd parse(String text) {
        if (text == null || !text.startsWith(SEPARATOR)) {
            return null;
        }
        String[] parts = text.split(SEPARATOR, 5);
        if (parts.length < 5 || parts[1].isEmpty() || !parts[2].startsWith("S")) {
            return null;
        }
        int code = HardwareCodes.parseCode(parts[2]);
        if (code == HardwareCodes.STATUS_INVALID) {
            return null;
        }
        HardwareCmd cmd = new HardwareCmd(parts[1], code, parts[4]);
        cmd.version = parts[3];
        return cmd;
    }

    @Override
    public String toString() {
        return SEPARATOR + deviceId + SEPARATOR + HardwareCodes.formatSCode(optionCode) + SEPARATOR + version + SEPARATOR + data;
    }
}
