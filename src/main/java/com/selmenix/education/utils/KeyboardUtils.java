package com.selmenix.education.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard's remembered height (in dp, kept across starts) and closing it.
 */
public class KeyboardUtils {

    private static final String PREFERENCES = "keyboard";
    private static final String KEY_HEIGHT = "def_keyboard_height";
    /** Until a keyboard has been seen: a usual phone keyboard's height. */
    private static final int DEFAULT_HEIGHT_DP = 260;

    public static int getDefKeyboardHeight(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt(KEY_HEIGHT, DEFAULT_HEIGHT_DP);
    }

    public static void setDefKeyboardHeight(Context context, int heightDp) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putInt(KEY_HEIGHT, heightDp).apply();
    }

    public static int px2dip(Context context, int pxValue) {
        return CommonUtils.px2dip(context, pxValue);
    }

    public static int dip2px(Context context, int dpValue) {
        return ConvertDipPx.dip2px(context, dpValue);
    }

    /** Closes the keyboard of the activity the context (a view's, perhaps themed) belongs to. */
    public static void closeSoftKeyboard(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            View view = focus != null ? focus : ((Activity) context).getWindow().getDecorView();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
