/*
 * Declares an empty class with no fields or methods.
 */
package com.valvavan.zhms.shyz.witget.dialog;

public class MeterDialog {
}
