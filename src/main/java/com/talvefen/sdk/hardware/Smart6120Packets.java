/*
 * Builds typed data commands for network credentials, query, start and restart. It splits each
 * command's hex text into numbered request packets that share one command id. Ids come from a
 * shared static counter that cycles from 0 to 15. buildResponse answers a received packet by
 * echoing its id and number.
 */
package com.talvefen.sdk.hardware;

import com.talvefen.sdk.util.HexUtil;

import java.util.ArrayList;

public class Smart6120Packets {

    public static final int TYPE_WIFI = 1;
    public static final int TYPE_QUERY = 2;
    public static final int TYPE_START = 3;
    public static final int TYPE_RESTART = 10;

    public static int sSequence = -1;

    private static Smart6120DataCmd buildSsidCmd(String ssid, String pwd) {
        // SSID and password are hex-encoded from their platform-default-charset bytes and joined
        // with a comma.
        return newDataCmd(TYPE_WIFI, HexUtil.bytesToHex(ssid.getBytes()) + "," + HexUtil.bytesToHex(pwd.getBytes()));
    }

    private static Smart6120DataCmd buildQueryCmd() {
        return newDataCmd(TYPE_QUERY, "0");
    }

    private static Smart6120DataCmd buildStartCmd() {
        return newDataCmd(TYPE_START, "1");
    }

    private static Smart6120DataCmd buildRestartCmd() {
        return newDataCmd(TYPE_RESTART, "0");
    }

    private static Smart6120DataCmd newDataCmd(int type, String data) {
        return new Smart6120DataCmd(type, data);
    }

    public static Smart6120Transfer buildResponse(boolean success, Smart6120Transfer request) {
        // Status byte 0 means success and 1 means failure.
        byte status = (byte) (success ? 0 : 1);
        return new Smart6120Transfer(Smart6120Transfer.Category.From_APP_response, request.getCmdId(), request.getNo(), status);
    }

    public static ArrayList<Smart6120Transfer> packetsForSsid(String ssid, String pwd) {
        return splitCommand(buildSsidCmd(ssid, pwd));
    }

    public static ArrayList<Smart6120Transfer> packetsForQuery() {
        return splitCommand(buildQueryCmd());
    }

    public static ArrayList<Smart6120Transfer> packetsForStart() {
        return splitCommand(buildStartCmd());
    }

    public static ArrayList<Smart6120Transfer> packetsForRestart() {
        return splitCommand(buildRestartCmd());
    }

    public static ArrayList<Smart6120Transfer> splitCommand(Smart6120DataCmd cmd) {
        ArrayList<Smart6120Transfer> transferList = new ArrayList<Smart6120Transfer>();

        String content = cmd.getHexString();
        int dataLength = content.length();

        int maxSize = 34;
        // Ceiling division: 70 hex characters give 70/34 = 2, plus 1 for the remainder, so 3
        // packets of 34, 34 and 2 characters. Empty content gives no packets but still uses up a
        // sequence number.
        int total = dataLength / maxSize + (dataLength % maxSize == 0 ? 0 : 1);
        int cmdId = nextSequenceNo();
        for (int index = 0; index < total; index++) {
            Smart6120Transfer transfer = new Smart6120Transfer();
            transfer.setCategory(Smart6120Transfer.Category.From_APP_request);
            transfer.setCmdId(cmdId);
            transfer.setNo((byte) index);
            transfer.setTotal((byte) total);
            // The last chunk ends at dataLength, so it may be shorter than maxSize.
            transfer.setData(content.substring(index * maxSize, (index == total - 1) ? dataLength : (index
                    * maxSize + maxSize)));
            transferList.add(transfer);
        }
        return transferList;
    }

    public synchronized static int nextSequenceNo() {
        // Masking to the low four bits wraps 15 back to 0. Because the counter starts at -1, the
        // first id is 0.
        sSequence = ((sSequence + 1) & 0x0F);
        return sSequence;
    }

}
