package com.selmenix.education.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmenix.education.R;

/**
 * One slot of the gifts shown on the left of the live room, filled by LeftGiftControl: it slides
 * in with the sender's avatar and who sent which gift, stays SHOW_TIME, then hides and frees
 * itself.
 */
public class LeftGiftsItemLayout extends LinearLayout {

    static final long SHOW_TIME = 3000;

    final ImageView avatar;
    private final TextView text;
    private boolean busy;
    private Runnable onFree;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            busy = false;
            setVisibility(INVISIBLE);
            onFree.run();
        }
    };

    public LeftGiftsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);
        inflate(context, R.layout.layout_left_gift_item, this);
        avatar = (ImageView) findViewById(R.id.gift_user_avatar);
        text = (TextView) findViewById(R.id.gift_text);
        setVisibility(INVISIBLE);
    }

    boolean isFree() {
        return !busy;
    }

    void show(CharSequence what, Runnable onFree) {
        busy = true;
        this.onFree = onFree;
        text.setText(what);
        setVisibility(VISIBLE);
        setTranslationX(-getWidth());
        animate().translationX(0).setDuration(300).start();
        postDelayed(hide, SHOW_TIME);
    }

    void clear() {
        removeCallbacks(hide);
        animate().cancel();
        setTranslationX(0);
        busy = false;
        setVisibility(INVISIBLE);
    }
}
