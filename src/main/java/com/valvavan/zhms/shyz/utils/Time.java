package com.valvavan.zhms.shyz.utils;

/**
 * A time of day in hours, minutes and seconds. Steps past midnight wrap around the 24-hour clock.
 */
public class Time {

    private static final int SECONDS_PER_DAY = 24 * 60 * 60;

    /**
     * Seconds since midnight, always in [0, SECONDS_PER_DAY).
     */
    private int seconds;

    /**
     * From hour and minute text such as "09" and "05"; seconds start at 0.
     */
    public Time(String hour, String minute) {
        this(Integer.parseInt(hour.trim()), Integer.parseInt(minute.trim()), 0);
    }

    public Time(int hour, int minute, int second) {
        set(hour * 3600 + minute * 60 + second);
    }

    private void set(int totalSeconds) {
        seconds = ((totalSeconds % SECONDS_PER_DAY) + SECONDS_PER_DAY) % SECONDS_PER_DAY;
    }

    public void addHour(int hours) {
        set(seconds + hours * 3600);
    }

    public void subHour(int hours) {
        set(seconds - hours * 3600);
    }

    /**
     * Moves the time on by minutes: the patrol screens take a slot's end from its start and the
     * patrol duration this way.
     */
    public void addMin(int minutes) {
        set(seconds + minutes * 60);
    }

    public void addSec(int secs) {
        set(seconds + secs);
    }

    /**
     * Prints the time as "HH:mm:ss".
     */
    public void disPlay() {
        System.out.println(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    /**
     * The time as "HH:mm", the form the patrol slots use.
     */
    public String makDisPlay() {
        return String.format("%02d:%02d", seconds / 3600, seconds / 60 % 60);
    }
}
