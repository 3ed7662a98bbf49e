/*
 * Builds and decodes the hex-string frames exchanged with the device: each frame is AA, a two-byte
 * length, a lead byte, key/value data, an XOR byte and 0A. Status lists each known key with the
 * size of its value, and its getProtocol overloads wrap one key and value into a write frame.
 * parse checks a received frame's length and XOR, then the private constructor walks the key/value
 * pairs and uses reflection to store each value in the public field named like its Status
 * constant. The nested time and timer classes turn fixed-size byte groups into fields and back
 * into hex, and the has… methods read feature bits from deviceFunctionChoose.
 */
package com.talvefen.hmjd.zhongranbao.bean;

import android.util.SparseArray;

import com.talvefen.hmjd.zhongranbao.util.DeviceTypeUtil;
import com.talvefen.sdk.util.Logger;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.regex.Pattern;

public class HMJDProtocol implements Serializable {
    /**
     * Lookup from wire key to Status, filled once by the static block; a duplicate key would
     * replace the earlier entry, so keys must stay unique.
     */
    private static SparseArray<Status> statusMap = new SparseArray<>();

    static {
        for (Status s : Status.values()) {
            statusMap.put(s.key, s);
        }
    }

    /**
     * Fields whose names match a Status constant are set by the byte constructor: booleans are
     * true for any nonzero byte, ints are unsigned big-endian, and Strings keep the raw bytes as
     * uppercase hex, so 0x0A is stored as "0A". A field whose key is absent from a frame keeps its
     * default of false, 0 or null.
     */
    public boolean isOn;
    public boolean isComfortableMode;
    public boolean isSmartMode;
    public boolean isTravelMode;
    public boolean isEconomicalMode;
    public boolean isSleepMode;
    public boolean isTimerMode;
    public boolean isFlame;
    /**
     * Raw unsigned byte; getOutdoorTemp subtracts 20 from it.
     */
    public int outdoorTemp;
    public int backwaterTemp;
    public int bathWaterTemp;
    public int warmthWaterTemp;
    public int roomCurrentTemp;
    public int roomSettingTemp;
    public int bathTemp;
    public int warmthTemp;
    public int climateCompensation;
    public int warmthReturnTemp;
    public int flameGear;
    public int maxPower;
    public int minPower;
    public int ignitionPower;
    /**
     * The only int sent as two bytes, so it ranges from 0 to 65535.
     */
    public int consumedGas;
    public int waterParessure;
    public int pMode;
    public String timerType;
    public String seasonMode;
    public String useType;
    public String workType;
    public String flowType;
    public String warmthType;
    public String pumpState;
    public String gasType;
    public String secondaryAntifreezeState;
    public String antifreezeState;
    public String flowSwitch;
    public String roomTempControl;
    public String haveOutdoorSensor;
    public String combustionType;
    public String haveBackwaterSensor;
    public String haveSolarPower;
    public String haveParessureSensor;
    /**
     * Decoded from the 3-byte calibrationTime value as hour, minute and weekday.
     */
    public HMJDTime calibrationTime;
    public String errorCode;
    public String timerQuery;


    /**
     * Filled from the 4-byte timer24 value and the 7-byte timer1 to timer4 values.
     */
    public HMJDTimer24 timer24;
    public HMJDTimer4 timer1;
    public HMJDTimer4 timer2;
    public HMJDTimer4 timer3;
    public HMJDTimer4 timer4;


    public String deviceFunctionChoose;
    public String week;

    /**
     * Each constant pairs the key byte that tags a field on the wire with the number of value
     * bytes that follow it. The byte constructor finds its target with getDeclaredField(name()),
     * so a constant's name must match a field of HMJDProtocol exactly; if it does not, parsing
     * stops at that key.
     */
    @SuppressWarnings("WeakerAccess")
    public enum Status {
        isOn(0x10, 1),
        timerType(0x11, 1),

        seasonMode(0x20, 1),
        bathTemp(0x21, 1),
        warmthTemp(0x22, 1),
        roomSettingTemp(0x19, 1),

        isComfortableMode(0x23, 1),
        isSmartMode(0x25, 1),
        isTravelMode(0x27, 1),
        isEconomicalMode(0x26, 1),
        isSleepMode(0x28, 1),
        isTimerMode(0x24, 1),

        useType(0x35, 1),
        workType(0x64, 1),
        flowType(0x36, 1),
        warmthType(0x72, 1),
        pumpState(0x67, 1),
        waterParessure(0x63, 1),
        gasType(0x65, 1),
        backwaterTemp(0x66, 1),
        climateCompensation(0x52, 1),
        warmthReturnTemp(0x62, 1),
        secondaryAntifreezeState(0x40, 1),
        flowSwitch(0x42, 1),
        roomTempControl(0x43, 1),
        isFlame(0x46, 1),
        flameGear(0x69, 1),
        antifreezeState(0x49, 1),
        outdoorTemp(0x51, 1),
        bathWaterTemp(0x53, 1),
        warmthWaterTemp(0x54, 1),
        haveOutdoorSensor(0x55, 1),
        combustionType(0x57, 1),
        consumedGas(0x58, 2),
        haveBackwaterSensor(0x59, 1),
        haveSolarPower(0x60, 1),
        haveParessureSensor(0x61, 1),
        roomCurrentTemp(0x68, 1),
        maxPower(0x73, 1),
        minPower(0x74, 1),
        ignitionPower(0x75, 1),
        calibrationTime(0x31, 3),
        errorCode(0x0F, 1),

        timerQuery(0x78, 1),
        pMode(0xA1, 1),
        deviceFunctionChoose(0xA0, 1),

        timer24(0x71, 4),
        timer1(0x81, 7),
        timer2(0x82, 7),
        timer3(0x83, 7),
        timer4(0x84, 7),
        ;

        /**
         * key is written and compared as one unsigned byte, so it must stay within 0x00 to 0xFF;
         * length is the exact payload size that both getProtocol and the byte constructor rely on.
         */
        public final int key;
        public final int length;

        Status(int key, int length) {
            this.key = key;
            this.length = length;
        }

        /**
         * Returns null unless param is uppercase hex of exactly length bytes; lowercase digits or
         * a wrong size fail the check. For isOn with "01": b is 02 10 01 plus XOR 02^10^01 = 13,
         * which gives "AA0003021001130A", where 03 is length plus two.
         */
        public String getProtocol(String param) {
            String p = null;
            Pattern compile = Pattern.compile("^([A-F0-9]{2})+$");
            if (compile.matcher(param).find() && length == param.length() / 2) {
                // Only the low length byte is computed and the high byte is the fixed "00" in the
                // prefix; this holds because length never exceeds 7 here.
                String len = HMJDProtocol.byteToHexString((byte) (this.length + 0x02));
                byte[] b = new byte[length + 3];
                b[0] = 0x02;
                b[1] = (byte) key;//状态的key
                System.arraycopy(hexStringToBytes(param), 0, b, 2, length);
                // The last slot is still 0 when the XOR is taken, so the XOR covers only the bytes
                // before it; parse later checks that the XOR including this byte is 0.
                b[b.length - 1] = getXor(b);//异或和

                p = "AA00" + len + HMJDProtocol.bytesToHexString(b) + "0A";
            }
            return p;
        }

        /**
         * Only the low 8 bits survive the cast, so 300 is sent as 2C; statuses longer than one
         * byte fail the size check and get null.
         */
        public String getProtocol(int value) {
            return getProtocol(HMJDProtocol.byteToHexString((byte) value));
        }

        public String getProtocol(boolean value) {
            return getProtocol(value ? "01" : "00");
        }

        /**
         * HMJDTime yields 3 bytes and HMJDTimer24 yields 4, matching calibrationTime and timer24;
         * any other pairing fails the size check and returns null.
         */
        public String getProtocol(CmdAble cmdAble) {
            return getProtocol(cmdAble.toCmd());
        }
    }


    public HMJDProtocol() {
    }

    /**
     * src holds only key/value pairs, because parse has already removed the header, the lead byte,
     * the XOR and the terminator; at the top of the loop i points at a key byte.
     */
    private HMJDProtocol(byte[] src) {
        this();
        int i = 0;
        try {
            while (i < src.length) {
                final int key = src[i] & 0xFF;
                final Status status = statusMap.get(key);
                if (status == null) {
                    // skip the unknown key and the byte after it
                    i += 2;
                    continue;
                }

                Field f = HMJDProtocol.class.getDeclaredField(status.name());

                byte[] bs = new byte[status.length];
                // The pre-increment moves i onto each value byte in turn and leaves it on the last
                // one, and the i++ below then lands on the next key; with a 3-byte key at index 0,
                // bytes 1 to 3 are copied and the next key is read at 4.
                for (int j = 0; j < bs.length; ) {
                    bs[j++] = src[++i];
                }

                // Dispatch is by declared type name, so these strings must follow any rename or
                // move of HMJDProtocol or its nested classes; a type not listed sets nothing, but
                // its bytes are still consumed.
                switch (f.getType().getName()) {
                    case "java.lang.String":
                        f.set(this, bytesToHexString(bs));
                        break;
                    case "int":
                        f.set(this, bytesToInt(bs));
                        break;
                    case "boolean":
                        f.set(this, byteToBoolean(bs[0]));
                        break;
                    case "com.talvefen.hmjd.zhongranbao.bean.HMJDProtocol$HMJDTime":
                        f.set(this, new HMJDTime(bs));
                        break;
                    case "com.talvefen.hmjd.zhongranbao.bean.HMJDProtocol$HMJDTimer24":
                        f.set(this, new HMJDTimer24(bs));
                        break;
                    case "com.talvefen.hmjd.zhongranbao.bean.HMJDProtocol$HMJDTimer4":
                        f.set(this, new HMJDTimer4(bs));
                        break;
                }
                i++;
            }
        } catch (Exception e) {
            // A truncated run (index out of bounds) or a field that is not found ends parsing
            // here; fields set before that keep their values, and parse still returns the object.
            e.printStackTrace();
        }
    }

    private static boolean byteToBoolean(byte b) {
        return (b & 0xFF) > 0;
    }

    /**
     * Reads up to four bytes as unsigned big-endian, so 0x01 0x2C gives 300; only the first four
     * bytes of a longer array are used, and four bytes with the top bit set give a negative int.
     */
    private static int bytesToInt(byte[] bytes) {
        int result = 0;
        switch (bytes.length) {
            case 0:
                break;
            case 1:
                result = bytes[0] & 0xFF;
                break;
            case 2:
                result = ((bytes[0] & 0xFF) << 8 |
                        (bytes[1] & 0xFF));
                break;
            case 3:
                result = ((bytes[0] & 0xFF) << 16 |
                        (bytes[1] & 0xFF) << 8 |
                        (bytes[2] & 0xFF));
                break;
            default:
                result = ((bytes[0] & 0xFF) << 24 |
                        (bytes[1] & 0xFF) << 16 |
                        (bytes[2] & 0xFF) << 8 |
                        (bytes[3] & 0xFF));
                break;
        }
        return result;
    }

    /**
     * Returns null for null or empty input, otherwise two uppercase digits per byte, so {0x0A,
     * 0xFF} gives "0AFF".
     */
    private static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString().toUpperCase();
    }

    private static String byteToHexString(byte b) {
        String result = Integer.toHexString(b & 0xFF);
        if (result.length() < 2) {
            result = "0" + result;
        }
        return result.toUpperCase();
    }

    /**
     * Maps uppercase hex digits to 0 to 15 and any other character to -1; both callers pass
     * strings that already matched an uppercase hex pattern.
     */
    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    //    "B2"    ->  0xB2
    private static byte[] hexStringToBytes(String hexString) {
        // len rounds down, so an odd trailing character is dropped.
        int len = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[len];
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }


    // 计算bytes异或和
    private static byte getXor(byte[] data) {
        // data must hold at least one byte; the XOR of a block that ends with its own checksum is
        // 0.
        byte temp = data[0];
        for (int i = 1; i < data.length; i++) {
            temp ^= data[i];
        }
        return temp;
    }

    /**
     * Returns null for null, empty or non-matching input, and when the length or XOR check fails,
     * in which case the reason is only logged. For "AA000106060A" the bytes are AA 00 01 06 06 0A:
     * len 1 equals 6 − 5, 06^06 is 0, and the key/value run is empty, so every field keeps its
     * default.
     */
    public static HMJDProtocol parse(String src) {
        HMJDProtocol hmjdProtocol = null;
        if (src != null && !src.equals("")) {
            Pattern compile = Pattern.compile("^AA[A-F0-9]{6,}0A$");
            if (compile.matcher(src).find()) {
                byte[] bytes = HMJDProtocol.hexStringToBytes(src);

                // len counts the key/value bytes plus the XOR, so it equals the total minus AA,
                // the two length bytes, the lead byte and 0A.
                int len = HMJDProtocol.bytesToInt(new byte[]{bytes[1], bytes[2]});
                if (len != bytes.length - 5) {
                    Logger.d("长度校验失败:" + len + "!=" + (bytes.length - 5));
                } else {
                    // Runs from the lead byte through the XOR byte, which is the span the checksum
                    // covers.
                    byte[] bytes2 = new byte[bytes.length - 4];// AA...XOR
                    System.arraycopy(bytes, 3, bytes2, 0, bytes2.length);
                    byte xor = getXor(bytes2);
                    if (xor != 0x00) {
                        Logger.d("异或和校验失败");
                    } else {
                        // Starts after the lead byte and stops before the XOR, leaving only the
                        // key/value pairs.
                        byte[] bytes3 = new byte[bytes.length - 6];//去掉头尾
                        System.arraycopy(bytes, 4, bytes3, 0, bytes3.length);
                        hmjdProtocol = new HMJDProtocol(bytes3);
                    }
                }
            }
        }
        return hmjdProtocol;
    }

    /**
     * Builds the same frame as status.getProtocol(param), with the same null on bad input.
     */
    @Deprecated
    public static String getProtocol(Status status, String param) {
        String p = null;
        Pattern compile = Pattern.compile("^([A-F0-9]{2})+$");
        if (compile.matcher(param).find() && status.length == param.length() / 2) {
            String len = byteToHexString((byte) (status.length + 0x02));
            byte[] b = new byte[status.length + 3];
            b[0] = 0x02;
            b[1] = (byte) status.key;//状态的key
            System.arraycopy(hexStringToBytes(param), 0, b, 2, status.length);
            b[b.length - 1] = getXor(b);//异或和
            p = "AA00" + len + bytesToHexString(b) + "0A";
        }
        return p;
    }

    @Deprecated
    public static String getProtocol(Status status, int value) {
        return getProtocol(status, byteToHexString((byte) value));
    }

    @Deprecated
    public static String getProtocol(Status status, boolean value) {
        return getProtocol(status, value ? "01" : "00");
    }

    /**
     * A fixed frame with no key/value data that passes parse's own checks: length 1, and 06^06 is
     * 0.
     */
    public static String getAllStatus() {
        // AA00 0106 06 0A
        return "AA000106060A";
    }

    /**
     * week is formatted in decimal but read as hex, so 0 to 9 give bytes 0x00 to 0x09 while 10
     * gives 0x10; negative values and values of three or more digits fail the checks and return
     * null.
     */
    public static String getWeek(int week) {
        return Status.timerQuery.getProtocol(String.format("%02d", week));
    }

    /**
     * A fixed frame with the same shape as getAllStatus, with 01 in place of 06.
     */
    public static String getPID() {
        return "AA000101010A";
    }

    /**
     * Each has… check takes the binary string that DeviceTypeUtil.hexToBinary builds from
     * deviceFunctionChoose; here the text from index 7 to the end must equal "0". Any exception is
     * logged and gives false.
     */
    public boolean hasRoomSettingTemp() {
        boolean result = false;
        try {
            // 0,房间设定温度
            result = DeviceTypeUtil.hexToBinary(deviceFunctionChoose).substring(7).equals("0");
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    /**
     * Same test on the single character at index 6.
     */
    public boolean hasComfortableMode() {
        boolean result = false;
        try {
            result = DeviceTypeUtil.hexToBinary(deviceFunctionChoose).substring(6, 7).equals("0");
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    /**
     * Same test at index 5.
     */
    public boolean hasSmartMode() {
        boolean result = false;
        try {
            result = DeviceTypeUtil.hexToBinary(deviceFunctionChoose).substring(5, 6).equals("0");
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    /**
     * Same test at index 4.
     */
    public boolean hasTravelMode() {
        boolean result = false;
        try {
            result = DeviceTypeUtil.hexToBinary(deviceFunctionChoose).substring(4, 5).equals("0");
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    /**
     * Same test at index 3.
     */
    public boolean hasEconomicsMode() {
        boolean result = false;
        try {
            result = DeviceTypeUtil.hexToBinary(deviceFunctionChoose).substring(3, 4).equals("0");
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    /**
     * Same test at index 2.
     */
    public boolean hasSleepMode() {
        boolean result = false;
        try {
            result = DeviceTypeUtil.hexToBinary(deviceFunctionChoose).substring(2, 3).equals("0");
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }

    public interface CmdAble {
        String toCmd();
    }

    /**
     * Three bytes in the order hour, minute, weekday; toCmd writes them back in that order, which
     * matches the length 3 of calibrationTime.
     */
    public static class HMJDTime implements CmdAble, Serializable {
        public int hour;
        public int minute;
        public int weekday;

        public HMJDTime() {
        }

        private HMJDTime(byte[] src) {
            hour = src[0] & 0xFF;
            minute = src[1] & 0xFF;
            weekday = src[2] & 0xFF;
        }

        @Override
        public String toString() {
            return toCmd();
        }

        /**
         * Clamps hour and minute on the object itself before encoding and keeps only the low three
         * bits of weekday, so 9 is sent as 01; toString calls this, so printing also clamps.
         * Negative values are not clamped and wrap through the byte cast, so -1 becomes FF.
         */
        @Override
        public String toCmd() {
            if (hour > 23) {
                hour = 23;
            }
            if (minute > 59) {
                minute = 59;
            }
            return byteToHexString((byte) hour)
                    + byteToHexString((byte) minute)
                    + byteToHexString((byte) (weekday & 0x07));
        }
    }

    /**
     * 24 hour flags packed in three bytes, one bit per hour, most significant bit first.
     */
    public static class HMJDTimer24 implements CmdAble, Serializable {
        public Boolean[] times = new Boolean[24];
        public int weekday;

        public HMJDTimer24() {
        }

        private HMJDTimer24(byte[] src) {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 8; j++) {
                    // Shifting the int left by j moves bit 7−j of the byte into bit 7, which the
                    // 0x80 mask tests; sign extension never reaches that bit. Byte 0x81 sets
                    // times[i*8] and times[i*8+7].
                    times[i * 8 + j] = (src[i] << j & 0x80) > 0;
                }
            }
            weekday = src[3] & 0xFF;
        }

        @Override
        public String toString() {
            return toCmd();
        }

        /**
         * Every entry of times must be non-null, because a null Boolean throws when unboxed, and a
         * new HMJDTimer24() starts with all 24 entries null. The compound |= narrows the int
         * result back to a byte.
         */
        @Override
        public String toCmd() {
            byte[] src = new byte[]{0x00, 0x00, 0x00, 0x00};
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 8; j++) {
                    src[i] |= times[i * 8 + j] ? 0x80 >> j : 0x00;
                }
            }
            src[3] = (byte) (weekday & 0x07);
            return bytesToHexString(src);
        }
    }


    /**
     * Seven bytes: on flag, start hour, start minute, end hour, end minute, temp and weekday. It
     * is not CmdAble; its toString gives the 14 hex digits that match the length 7 of timer1 to
     * timer4.
     */
    public static class HMJDTimer4 implements Serializable {
        public boolean isWork;
        public int startHour;
        public int startMinute;
        public int endHour;
        public int endMinute;
        public int temp;
        public int weekday;

        public HMJDTimer4() {
        }

        private HMJDTimer4(byte[] src) {
            isWork = byteToBoolean(src[0]);
            startHour = src[1] & 0xFF;
            startMinute = src[2] & 0xFF;
            endHour = src[3] & 0xFF;
            endMinute = src[4] & 0xFF;
            temp = src[5] & 0xFF;
            weekday = src[6] & 0xFF;
        }

        /**
         * Clamps the times on the object itself as HMJDTime.toCmd does; temp is not checked and
         * keeps only its low 8 bits, and weekday keeps only its low three bits.
         */
        @Override
        public String toString() {
            if (startHour > 23) {
                startHour = 23;
            }
            if (startMinute > 59) {
                startMinute = 59;
            }
            if (endHour > 23) {
                endHour = 23;
            }
            if (endMinute > 59) {
                endMinute = 59;
            }
            return (isWork ? "01" : "00")
                    + byteToHexString((byte) startHour)
                    + byteToHexString((byte) startMinute)
                    + byteToHexString((byte) endHour)
                    + byteToHexString((byte) endMinute)
                    + byteToHexString((byte) temp)
                    + byteToHexString((byte) (weekday & 0x07));
        }
    }


    /**
     * Raw values 0 to 255 map to −20 to 235, so raw 45 reads as 25.
     */
    public int getOutdoorTemp() {
        return outdoorTemp - 20;
    }

    /**
     * True only when the raw hex is exactly "00"; null, meaning the key was never parsed, gives
     * false.
     */
    public boolean haveOutdoorTempSensor() {
        return "00".equals(haveOutdoorSensor);
    }

}
