package com.talvefen.sdk.hardware;

import com.talvefen.sdk.util.HexUtil;

import java.nio.charset.StandardCharsets;

/**
 * A Smart6120 set-up command before it is cut into packets: its type and its text.
 */
public class Smart6120DataCmd {

    private final int type;
    private final String data;

    public Smart6120DataCmd(int type, String data) {
        this.type = type;
        this.data = data;
    }

    /** The type byte, then the text's bytes, in hex. */
    public String getHexString() {
        return HexUtil.intToHex(type) + HexUtil.bytesToHex(data.getBytes(StandardCharsets.UTF_8));
    }
}
