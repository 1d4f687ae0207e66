package com.selmenix.education.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard as a fragment's screen sees it: told when it opens and closes, closed by a
 * touch outside the input, toggled.
 */
public class InputMethodUtils {

    public interface OnKeyboardEventListener {
        void onSoftKeyboardOpened();

        void onSoftKeyboardClosed();
    }

    /** Tells the listener each time the keyboard over the fragment's activity opens or closes. */
    public static void detectKeyboard(Fragment fragment, final OnKeyboardEventListener listener) {
        CommonUtils.observeSoftKeyboard(fragment.getActivity(), new CommonUtils.OnSoftKeyboardChangeListener() {
            boolean open;

            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
                if (visible != open) {
                    open = visible;
                    if (visible) {
                        listener.onSoftKeyboardOpened();
                    } else {
                        listener.onSoftKeyboardClosed();
                    }
                }
            }
        });
    }

    /**
     * Closes the keyboard when a touch lands on the fragment's screen outside any view that takes
     * it (an input keeps its own touches).
     */
    public static void enableCloseKeyboardOnTouchOutside(Fragment fragment) {
        final View decorView = fragment.getActivity().getWindow().getDecorView();
        decorView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    inputMethodManager(v).hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });
    }

    /**
     * Opens the keyboard, or closes it if open, through the app's InputMethodManager: the view
     * may be null when nothing on the screen has taken the focus.
     */
    public static void toggleSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) CommonUtils.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private static InputMethodManager inputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
