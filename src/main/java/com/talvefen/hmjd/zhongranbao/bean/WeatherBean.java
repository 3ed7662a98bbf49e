/*
 * Holds the current temperature as a string, with no parsing into a number here.
 */
package com.talvefen.hmjd.zhongranbao.bean;

/**
 * The weather of the phone's city (2900).
 */
public class WeatherBean {

    private String temperature_current;

    public String getTemperature_current() {
        return temperature_current;
    }

    public void setTemperature_current(String temperature_current) {
        this.temperature_current = temperature_current;
    }
}
