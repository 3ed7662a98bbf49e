/*
 * Parses and rebuilds a countdown list written as "count;sensor,option,seconds;...". Items can be
 * filtered by sensorId "01" or "02". parse never throws: on malformed input it returns what it had
 * built before the error.
 */
package com.talvefen.hmjd.zhongranbao.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Daojishi implements Serializable {

    /**
     * Kept as a string. parse normalises it, so "02" is stored as "2".
     */
    public String count = "0";
    public List<DaojishiItem> items = new ArrayList<>();

    /**
     * Example: "02;01,1,300;02,0,60" gives count "2" and two items, ("01","1","300") and
     * ("02","0","60"). If the count is larger than the number of segments, the index error is
     * caught after count is set, so count can exceed items.size().
     */
    public static Daojishi parse(String s) {
        Daojishi daojishi = new Daojishi();
        try {
            String tmp[] = s.split(";");
            int currentPosition = 0;
            int itemCount = Integer.valueOf(tmp[currentPosition]);
            daojishi.count = String.valueOf(itemCount);

            for (int i = 0; i < itemCount; i++) {
                currentPosition++;
                String item = tmp[currentPosition];
                DaojishiItem daojishiItem = new DaojishiItem();
                daojishiItem.sensorId = item.split(",")[0];
                daojishiItem.option = item.split(",")[1];
                daojishiItem.leftSecond = item.split(",")[2];
                daojishi.items.add(daojishiItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return daojishi;
    }

    /**
     * True only when count parses above zero and at least one item has sensorId "01". A
     * non-numeric count is caught and gives false.
     */
    public boolean hasChakongDaojishi() {
        try {
            if (Integer.valueOf(count) > 0 && getChakongDaojishi().size() > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public List<DaojishiItem> getChakongDaojishi() {
        List<DaojishiItem> results = new ArrayList<>();
        for (DaojishiItem item : items) {
            if (TextUtils.equals(item.sensorId, "01")) {
                results.add(item);
            }
        }
        return results;
    }

    public List<DaojishiItem> getUSBDaojishi() {
        List<DaojishiItem> results = new ArrayList<>();
        for (DaojishiItem item : items) {
            if (TextUtils.equals(item.sensorId, "02")) {
                results.add(item);
            }
        }
        return results;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // The count is written from items.size() padded to two digits, not from the count field,
        // so the example above turns back into "02;01,1,300;02,0,60".
        buffer.append(String.format("%02d", items.size()));
        for (DaojishiItem item : items) {
            buffer.append(";").append(item.toString());
        }
        return buffer.toString();
    }

    public static class DaojishiItem implements Serializable {
        public String leftSecond;
        public String option;
        public String sensorId;

        @Override
        public String toString(){
            return new StringBuffer()
                    .append(sensorId)
                    .append(",")
                    .append(option)
                    .append(",")
                    .append(leftSecond)
                    .toString();
        }
    }
}
