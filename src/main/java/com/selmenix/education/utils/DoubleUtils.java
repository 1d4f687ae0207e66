/*
 * Turns a Double into display text: formatDecimal drops the fraction when the value is whole
 * (456.0 gives 456) and otherwise prints two decimals (2.5 gives 2.50), while formatInt truncates
 * toward zero.
 */
package com.selmenix.education.utils;

import java.text.DecimalFormat;

/**
 * @Description: 格式化double数据
 */

public class DoubleUtils {
    /**格式化Double类型(456.00 format 456)
     *
     * @param data
     * @return
     */
    public static String formatDecimal(Double data) {
        DecimalFormat df = new DecimalFormat("######0.00");
        double value = data;
        int whole = (int) value;
        return (value == whole) ? (whole + "") : df.format(data);
    }

    public static String formatInt(Double data){
        double value = data;
        int whole = (int) value;
        return (whole + "");
    }
}
