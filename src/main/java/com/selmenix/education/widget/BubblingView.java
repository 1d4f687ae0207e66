/*
 * Shows floating bubble icons. Each startAnimator call adds a random icon as a child and runs five
 * animators together for riseDuration ms. The icon rises to the top while fading out, grows to 1.7
 * times its size and drifts sideways along a random cubic Bezier curve. The child is removed when
 * the set ends.
 */
package com.selmenix.education.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selmenix.education.R;

/**
 * 不规则冒泡 绽放
 */

public class BubblingView extends FrameLayout {
    /**
     * 贝塞尔估值器
     */
    public class BesselEvaluator implements TypeEvaluator<Float> {
        private Float secondX;
        private Float thirdX;

        public BesselEvaluator(Float sencodX, Float thirdX) {
            this.secondX = sencodX;
            this.thirdX = thirdX;
        }

        @Override
        public Float evaluate(float fraction, Float start, Float end) {
            // This is a one-dimensional cubic Bezier with start, secondX, thirdX and end as
            // control points; at fraction 0.5 their weights are 0.125, 0.375, 0.375 and 0.125.
            return start * (1 - fraction) * (1 - fraction) * (1 - fraction) + secondX * 3 * fraction
                    * (1 - fraction) * (1 - fraction) + this.thirdX * 3 * (1 - fraction) * fraction * fraction + end * fraction
                    * fraction * fraction;
        }
    }

    private int[] imgResids = new int[]{R.mipmap.live_state_one, R.mipmap.live_state_two, R.mipmap.live_state_three, R.mipmap.live_state_four,
            R.mipmap.live_state_five, R.mipmap.live_state_six, R.mipmap.live_state_seven};

    // 定义图片的宽
    private int viewWidth = dp2pix(16);
    // 定义图片的高
    private int viewHeight = dp2pix(16);

    private int riseDuration = 5000;

    public BubblingView(Context context) {
        super(context);
    }

    public BubblingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubblingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 定义方法开始移动动画的实现
     */
    public void startAnimator() {

        ImageView tempImageView = new ImageView(getContext());
        // Math.random() stays below 1, so the index always falls in 0 to 6.
        tempImageView.setImageResource(imgResids[(int) (Math.random() * imgResids.length)]);

        addView(tempImageView, new RelativeLayout.LayoutParams(viewWidth, viewHeight));

        // 上升渐变动画
        ObjectAnimator riseAlphaAnimator = ObjectAnimator.ofFloat(tempImageView, "alpha", 1, 0);
        // 上升过程 X轴缩放动画
        ObjectAnimator riseScaleXAnimator = ObjectAnimator.ofFloat(tempImageView, ImageView.SCALE_X, 1f,
                1.7f);
        // 上升过程 Y轴缩放动画
        ObjectAnimator riseScaleYAnimator = ObjectAnimator.ofFloat(tempImageView, ImageView.SCALE_Y, 1f,
                1.7f);
        // 上升贝塞尔曲线，控制X轴移动
        BesselEvaluator besselEvaluator = new BesselEvaluator((float) (getWidth() * Math.random()),
                (float) (getWidth() * Math.random()));
        // X starts at width/1.47 (1000 px in a 1470 px wide view) and ends at a random point,
        // pulled along by two random control points.
        ObjectAnimator riseTranslationXAnimator = ObjectAnimator.ofObject(tempImageView, "translationX",
                besselEvaluator, Float.valueOf(getWidth() / 1.47f),
                Float.valueOf((float) (getWidth() * Math.random())));
        // 上升线性动画，控制Y轴移动
        ObjectAnimator riseTranslationYAnimator = ObjectAnimator.ofFloat(tempImageView, "translationY",
                getHeight() / 1.1f, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(riseTranslationYAnimator).with(riseTranslationXAnimator).with(riseAlphaAnimator)
                .with(riseScaleXAnimator).with(riseScaleYAnimator);
        animatorSet.setDuration(riseDuration);
        // 动画结束后移除图片
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the child here stops repeated calls from piling up finished views.
                removeView(tempImageView);
            }
        });
        animatorSet.start();
    }

    /**
     * riseDuration is read when startAnimator runs, so a change affects only bubbles started
     * afterwards.
     */
    public void setRiseDuration(int riseDuration) {
        this.riseDuration = riseDuration;
    }

    private int dp2pix(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel; for example, 16 dp at density
        // 2.75 gives 44.5, which truncates to 44.
        return (int) (dp * density + 0.5f);
    }
}
