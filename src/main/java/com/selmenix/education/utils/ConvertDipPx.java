/*
 * Converts dp to pixels with the screen density, rounding to the nearest pixel.
 */
package com.selmenix.education.utils;

import android.content.Context;

public class ConvertDipPx {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
