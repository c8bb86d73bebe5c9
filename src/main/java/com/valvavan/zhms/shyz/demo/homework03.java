/*
 * Builds a Time from three integers, shifts it by hours and then by seconds in five steps, and
 * calls disPlay before the first step and after each one.
 */
package com.valvavan.zhms.shyz.demo;

import com.valvavan.zhms.shyz.utils.Time;

public class homework03{
    public static void main(String[] args) {
            Time time = new Time(1,1,1);
            time.disPlay();
            time.addHour(1);
            time.disPlay();
            time.subHour(2);
            time.disPlay();
            time.addSec(60);
            time.disPlay();
            time.addSec(360);
            time.disPlay();
            time.addSec(3600);
            time.disPlay();
    }
}
