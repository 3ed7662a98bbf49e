/*
 * Holds a two-slot timer in a text form like
 * GG(totalON;timerCount;on01;id,type,time,week;on02;id,type,time,week). parse reads that text into
 * the fields and turns each two-digit hex week into eight flags; toString writes the fields back
 * in the same layout. getWeekString turns the flags back into hex, and hexString2binaryString does
 * the hex-to-binary step for getWeekBoolean.
 */
package com.talvefen.hmjd.zhongranbao.bean;

import android.text.TextUtils;

import com.talvefen.sdk.util.Logger;

import java.io.Serializable;

public class SocketTimer implements Serializable {

    /**
     * Defaults that stay in place when parse finds fewer ';' parts, or when the object is built
     * directly.
     */
    String groupId = "01";
    String totalON = "1";
    String timerCount = "02";

    String on01;
    String sensorId01;
    String sensor01Type;
    String time01;
    String week01;

    String on02;
    String sensorId02;
    String sensor02Type;
    String time02;
    String week02;

    /**
     * One flag per binary digit of the week hex, most significant first. Only parse keeps these in
     * step with week01 and week02: each setter changes one form alone, and toString writes only
     * the strings.
     */
    boolean[] week01Boolean = new boolean[8];
    boolean[] week02Boolean = new boolean[8];

    /**
     * Returns the stored array itself, so changes the caller makes alter this object.
     */
    public boolean[] getWeek01Boolean() {
        return week01Boolean;
    }

    public void setWeek01Boolean(boolean[] week01Boolean) {
        this.week01Boolean = week01Boolean;
    }

    public boolean[] getWeek02Boolean() {
        return week02Boolean;
    }

    public void setWeek02Boolean(boolean[] week02Boolean) {
        this.week02Boolean = week02Boolean;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTotalON() {
        return totalON;
    }

    public void setTotalON(String totalON) {
        this.totalON = totalON;
    }

    public String getTimerCount() {
        return timerCount;
    }

    public void setTimerCount(String timerCount) {
        this.timerCount = timerCount;
    }

    public String getOn01() {
        return on01;
    }

    /**
     * Only the exact string "1" counts as on; null or "01" give false.
     */
    public boolean isOn01() {
        return TextUtils.equals(on01, "1");
    }

    public boolean isOn02() {
        return TextUtils.equals(on02, "1");
    }

    public boolean isOn() {
        return isOn01() || isOn02();
    }

    public void setOn01(String on01) {
        this.on01 = on01;
    }

    public String getSensorId01() {
        return sensorId01;
    }

    public void setSensorId01(String sensorId01) {
        this.sensorId01 = sensorId01;
    }

    public String getSensor01Type() {
        return sensor01Type;
    }

    public void setSensor01Type(String sensor01Type) {
        this.sensor01Type = sensor01Type;
    }

    public String getTime01() {
        return time01;
    }

    public void setTime01(String time01) {
        this.time01 = time01;
    }

    public String getWeek01() {
        return week01;
    }

    public void setWeek01(String week01) {
        this.week01 = week01;
    }

    public String getOn02() {
        return on02;
    }

    public void setOn02(String on02) {
        this.on02 = on02;
    }

    public String getSensorId02() {
        return sensorId02;
    }

    public void setSensorId02(String sensorId02) {
        this.sensorId02 = sensorId02;
    }

    public String getSensor02Type() {
        return sensor02Type;
    }

    public void setSensor02Type(String sensor02Type) {
        this.sensor02Type = sensor02Type;
    }

    public String getTime02() {
        return time02;
    }

    public void setTime02(String time02) {
        this.time02 = time02;
    }

    public String getWeek02() {
        return week02;
    }

    public void setWeek02(String week02) {
        this.week02 = week02;
    }

    /**
     * Uses the same layout parse reads back; groupId must be exactly two characters, because parse
     * takes the first two characters as the group id.
     */
    @Override
    public String toString() {
        return groupId + "("
                + totalON + ";"
                + timerCount + ";"
                + on01 + ";"
                + sensorId01 + "," + sensor01Type + "," + time01 + "," + week01 + ";"
                + on02 + ";"
                + sensorId02 + "," + sensor02Type + "," + time02 + "," + week02
                + ")";
    }

    /**
     * Any exception, such as null content, a missing ')', or a slot with fewer than four comma
     * parts, makes the result null. Trailing parts that are missing leave defaults or nulls, and
     * parts past the sixth are ignored. "01(1;02;1;s1,t,x,A5;0;s2,t,y,00)" sets week01 to A5 and
     * its flags to T,F,T,F,F,T,F,T.
     */
    public static SocketTimer parse(String content) {
        SocketTimer socketTimer = null;
        try {
            socketTimer = new SocketTimer();

            socketTimer.setGroupId(content.substring(0, 2));
            // Keeps only the text between the first '(' and the first ')'; when there is no '('
            // the text is taken from the start.
            content = content.substring(content.indexOf("(") + 1, content.indexOf(")"));
            Logger.info("content is " + content);
            String[] split = content.split(";");
            for (int i = 0; i < split.length; i++) {
                switch (i) {
                    case 0:
                        socketTimer.setTotalON(split[i]);
                        break;
                    case 1:
                        socketTimer.setTimerCount(split[i]);
                        break;
                    case 2:
                        socketTimer.setOn01(split[i]);
                        break;
                    case 3:
                        String[] subSplit = split[i].split(",");
                        socketTimer.setSensorId01(subSplit[0]);
                        socketTimer.setSensor01Type(subSplit[1]);
                        socketTimer.setTime01(subSplit[2]);
                        socketTimer.setWeek01(subSplit[3]);
                        socketTimer.setWeek01Boolean(getWeekBoolean(socketTimer.getWeek01()));
                        break;
                    case 4:
                        socketTimer.setOn02(split[i]);
                        break;
                    case 5:
                        subSplit = split[i].split(",");
                        socketTimer.setSensorId02(subSplit[0]);
                        socketTimer.setSensor02Type(subSplit[1]);
                        socketTimer.setTime02(subSplit[2]);
                        socketTimer.setWeek02(subSplit[3]);
                        socketTimer.setWeek02Boolean(getWeekBoolean(socketTimer.getWeek02()));
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            socketTimer = null;
        }
        return socketTimer;
    }


    /**
     * Uses the first eight binary digits, so hex needs at least two digits. Null or odd-length
     * input makes the converter return null, and an empty string is too short; both throw. "A5"
     * gives 10100101.
     */
    public static boolean[] getWeekBoolean(String hex) {
        boolean[] result = new boolean[8];

        String s = hexString2binaryString(hex);
        for (int i = 0; i < 8; i++) {
            result[i] = s.substring(i, i + 1).equals("1");
        }

        return result;
    }

    /**
     * Reverses getWeekBoolean with the first flag as the highest bit: T,F,T,F,F,T,F,T gives
     * 10100101 = 165, printed as "A5", and setting only the last flag gives "01". An empty array
     * throws NumberFormatException on the empty binary string.
     */
    public static String getWeekString(boolean[] value) {
        String result = "";

        for (boolean v : value) {
            result += v ? "1" : "0";
        }

        String hex = Long.toHexString(Long.valueOf(result, 2)).toUpperCase();
        // %02x pads the result to at least two digits.
        result = String.format("%02x", Integer.valueOf(hex, 16)).toUpperCase();

        return result;
    }

    /**
     * Each hex digit, in either case, becomes four binary digits: "5" gives 101, which is padded
     * to 0000101 and cut to its last four, 0101. Returns null for null or odd-length input; a
     * non-hex digit throws NumberFormatException.
     */
    public static String hexString2binaryString(String hexString) {
        if (hexString == null || hexString.length() % 2 != 0)
            return null;
        String bString = "", tmp;
        for (int i = 0; i < hexString.length(); i++) {
            tmp = "0000"
                    + Integer.toBinaryString(Integer.parseInt(hexString
                    .substring(i, i + 1), 16));
            bString += tmp.substring(tmp.length() - 4);
        }
        return bString;
    }

}
