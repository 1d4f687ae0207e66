/*
 * Builds a title bar by inflating a fixed layout into itself, then sets icons and title text from
 * XML attributes and wires one shared click handler to five clickable parts. The handler maps each
 * clicked view id to a button-type constant and forwards it to the single
 * OnTitleButtonClickListener. Clicks pass through a throttle whose timestamp is static, so it is
 * shared by every CTitleBar instance. The public setters look up child views by id on each call
 * and change their image, text, color, visibility or click listener. The customize methods replace
 * the contents of the left, center or right containers. A network-error notifier can be shown and
 * hidden.
 */
package com.selmenix.education.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmenix.education.R;

public class CTitleBar extends FrameLayout {

    @SuppressWarnings("unused")
    private static final String TAG = "CTitleBar";
    /**
     * Values that callers pass as netErrorStatus to showNetErrorNotification.
     */
    public static final int NET_ERR_NO_NETWORK = 0;
    public static final int NET_ERR_BAD_NETWORK = 1;
    /**
     * Button types reported to OnTitleButtonClickListener and accepted by both setIcon overloads.
     * Both the title text and the title icon report BUTTON_TITLE_TEXT, and setIcon with
     * BUTTON_TITLE_TEXT targets the title icon.
     */
    public static final int BUTTON_LEFT_ICON = 0;
    public static final int BUTTON_TITLE_TEXT = 1;
    public static final int BUTTON_RIGHT_ICON1 = 2;
    public static final int BUTTON_RIGHT_ICON2 = 3;

    /***
     * 最近一次点击的时间
     */
    private static long CLICK_TIME = System.currentTimeMillis();

    /***
     * 点击的间隔时间
     */
    private static final long CLICK_DURATION = 200l;

    /**
     * The only receiver of throttled button clicks. While it is null, the shared handler returns
     * before touching the throttle timestamp.
     */
    private OnTitleButtonClickListener mListener = null;
    /**
     * Assigned in applyTheme, not in the constructor. setTitleBarBackground dereferences it and
     * relies on init having called applyTheme.
     */
    private View titleBar;
    /**
     * The same view as widget_title_bar_title_txt, so setTitleBarTextColor and setTitleTextColor
     * act on one TextView.
     */
    private View titleBarText;
    /**
     * Cached in init. getProgressBar looks it up again if it is still null.
     */
    private ProgressBar mProgressBar;

    /**
     * The view added by setCustomTitleView, kept so that a later call can remove exactly that
     * view. Null means the default title text is the visible title.
     */
    private View mCustomTitleView = null;

    /**
     * Every constructor ends in init. This one passes null, so the XML attribute block is skipped
     * and the icons keep their layout defaults.
     */
    public CTitleBar(Context context) {
        super(context);
        this.init(null);
    }

    public CTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(attrs);
    }

    public CTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(attrs);
    }

    /**
     * 初始化 title bar
     *
     * @param attrs xml 定义的标题栏属性
     */
    private void init(AttributeSet attrs) {
        // Init order matters: inflate, apply attributes, attach click handlers, then apply the
        // theme. applyTheme must come last because it assigns titleBar and titleBarText, which
        // later setters use.
        Context cntx = this.getContext();
        LayoutInflater inflater = (LayoutInflater) cntx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children to this FrameLayout, so every
        // findViewById below resolves inside this bar.
        inflater.inflate(R.layout.app_widget_title_bar, this);

        mProgressBar = (ProgressBar) this.findViewById(R.id.widget_title_bar_progress_bar);

        //初始化来自xml的属性
        if (attrs != null) {
            // The TypedArray is read into locals and recycled at the end of this block. No
            // attribute may be read from it after recycle.
            TypedArray a = cntx.obtainStyledAttributes(attrs, R.styleable.CTitleBar);
            // A missing icon attribute yields -1, which setIconButton treats as "leave the button
            // unchanged".
            int icn = a.getResourceId(R.styleable.CTitleBar_titleLeftIcon, -1);
            this.setIconButton(icn, R.id.widget_title_bar_icn_l);

            icn = a.getResourceId(R.styleable.CTitleBar_titleRightIcon1, -1);
            this.setIconButton(icn, R.id.widget_title_bar_icn_r1);

            icn = a.getResourceId(R.styleable.CTitleBar_titleRightIcon2, -1);
            this.setIconButton(icn, R.id.widget_title_bar_icn_r2);

            //init title view
            TextView titleView = (TextView) this.findViewById(R.id.widget_title_bar_title_txt);
            // If titleText is absent, getString returns null and the TextView shows empty text.
            titleView.setText(a.getString(R.styleable.CTitleBar_titleText));
            icn = a.getResourceId(R.styleable.CTitleBar_titleIcon, -1);
            this.setIconButton(icn, R.id.widget_title_bar_title_icn);

            a.recycle();
        }

        //为所有可点击的地方注册监听器
        OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Returning here before the timestamp update means clicks made with no listener do
                // not delay later clicks.
                if (mListener == null) return;
                long now = System.currentTimeMillis();
                // A click within 200 ms of the previous one is dropped but still moves the
                // timestamp forward. For example, with taps at 0, 150, 300 and 520 ms, the tap at
                // 150 is dropped (150 ≤ 200), the tap at 300 is dropped (150 ≤ 200), and the tap
                // at 520 is dispatched (220 > 200).
                if (now - CLICK_TIME <= CLICK_DURATION) {
                    CLICK_TIME = now;
                    return;
                } else {
                    CLICK_TIME = now;
                }
                // Only ids listed in the ids array below reach this switch. Any id added there
                // also needs a case here, or its clicks are silently ignored.
                switch (view.getId()) {
                    case R.id.widget_title_bar_icn_l:
                        mListener.onTitleButtonClicked(BUTTON_LEFT_ICON);
                        break;
                    case R.id.widget_title_bar_title_txt:
                        mListener.onTitleButtonClicked(BUTTON_TITLE_TEXT);
                        break;
                    case R.id.widget_title_bar_title_icn:
                        mListener.onTitleButtonClicked(BUTTON_TITLE_TEXT);
                        break;
                    case R.id.widget_title_bar_icn_r1:
                        mListener.onTitleButtonClicked(BUTTON_RIGHT_ICON1);
                        break;
                    case R.id.widget_title_bar_icn_r2:
                        mListener.onTitleButtonClicked(BUTTON_RIGHT_ICON2);
                        break;
                    default:
                        break;
                }
            }
        };
        // The layout must contain every id here, because each lookup result is dereferenced
        // without a null check.
        int[] ids = new int[]{R.id.widget_title_bar_icn_l, R.id.widget_title_bar_title_txt, R.id.widget_title_bar_title_icn, R.id.widget_title_bar_icn_r1, R.id.widget_title_bar_icn_r2};
        for (int id : ids) {
            View v = this.findViewById(id);
            // setTitleLeftButton, setTitleRightButton and setTitleRightText with a non-null
            // listener replace this shared handler on their view. From then on those clicks bypass
            // the throttle and mListener.
            v.setOnClickListener(listener);
        }
        // Makes the bar itself consume touches on its background, so they do not pass to views
        // underneath it.
        this.setClickable(true);

        this.applyTheme();
    }

    /**
     * Can be called again to reload the colors from resources. Doing so overrides earlier
     * setTitleBarBackground and setTitleBarTextColor calls.
     */
    public void applyTheme() {
        Resources res = this.getResources();

        titleBar = this.findViewById(R.id.widget_title_bar);
        titleBar.setBackgroundColor(res.getColor(R.color.widget_title_bar_bg));

        View v = this.findViewById(R.id.widget_title_bar_progress_bar);

        titleBarText = this.findViewById(R.id.widget_title_bar_title_txt);
        ((TextView) titleBarText).setTextColor(res.getColor(R.color.widget_title_bar_title_txt_clr));

        v = this.findViewById(R.id.widget_title_bar_net_err_notifier);
        v.setBackgroundColor(res.getColor(R.color.widget_title_bar_net_err_notifier_bg));

        TextView tv = (TextView) this.findViewById(R.id.widget_title_bar_net_err_text);
        tv.setTextColor(res.getColor(R.color.widget_title_bar_net_err_text_clr));
    }

    /**
     * 设置 titlebar 背景色
     *
     * @param titleBarBackground
     */
    public void setTitleBarBackground(int titleBarBackground) {
        // Requires applyTheme to have run so that titleBar is set; init guarantees this.
        titleBar.setBackgroundColor(titleBarBackground);
    }

    /**
     * 设置 titlebar 分隔线背景色
     *
     * @param titleBarDividerBackground
     */
    public void setTitleBarDividerBackground(int titleBarDividerBackground) {
        // The divider is looked up on each call rather than cached, so this works at any time
        // after inflation.
        View view = this.findViewById(R.id.widget_title_bar_bottom_line);
        view.setBackgroundColor(titleBarDividerBackground);
    }

    /**
     * 设置 titlebar 分隔线显示或隐藏
     *
     * @param visibility
     */
    public void setTitleBarDividerVisibility(int visibility) {
        View view = this.findViewById(R.id.widget_title_bar_bottom_line);
        view.setVisibility(visibility);
    }

    /**
     * 设置 titlebar 标题文字颜色
     *
     * @param titleBarTextColor
     */
    public void setTitleBarTextColor(int titleBarTextColor) {
        // Casts the cached reference and so skips setTitleTextColor's null check.
        TextView textView = (TextView) titleBarText;
        textView.setTextColor(titleBarTextColor);
    }

    /**
     * Lazy lookup: it only hits the view tree when the field is still null.
     */
    public ProgressBar getProgressBar() {
        if (mProgressBar == null) {
            mProgressBar = (ProgressBar) this.findViewById(R.id.widget_title_bar_progress_bar);
        }

        return mProgressBar;
    }

    /**
     * 设置标题栏按钮的图标
     *
     * @param drawable 指定要按 drawable.xml 显示的图标资源ID或普通图标资源ID
     * @param buttonId 指定标题栏哪一个 icn 按钮，按钮资源ID
     */
    private void setIconButton(int drawable, int buttonId) {
        // Silently returns if the view is missing or the id is -1, leaving the button as it was.
        // Only ids whose resource type name is "drawable" are shown. Any other type, such as a
        // mipmap id, and any unknown id (which makes getResourceTypeName throw NotFoundException)
        // end with the button set to GONE.
        ImageViewExtends imageView = (ImageViewExtends) this.findViewById(buttonId);
        if (imageView == null || drawable == -1)
            return;

        try {
            Resources res = this.getResources();
            String resType = res.getResourceTypeName(drawable);
            if ("drawable".equals(resType)) { //按 drawable.xml 显示按钮的图标
                imageView.setImageResource(drawable);
                imageView.setVisibility(View.VISIBLE);
                return;
            }
        } catch (Resources.NotFoundException nfe) {
        } catch (UnsupportedOperationException uoe) {
        }

        //无法加载图标时隐藏按钮
        imageView.setVisibility(View.GONE);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added directly to this bar without layout params get wrap_content in both
        // directions and are centered vertically.
        LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.CENTER_VERTICAL;
        return p;
    }

    /**
     * 显示或设置右侧文本
     *
     * @param text
     */
    public void setTitleRightText(CharSequence text, int color, View.OnClickListener onClickListener) {
        // Forces the right text visible. A null listener keeps whatever click listener the view
        // already had.
        TextView rightText = (TextView) findViewById(R.id.widget_title_bar_right_txt);
        rightText.setVisibility(View.VISIBLE);
        if (null != rightText) {
            rightText.setText(text);
            rightText.setTextColor(color);
            if (onClickListener != null) {
                rightText.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * Changes only visibility and text. The color and click listener keep their current values.
     */
    public void setTitleRightText(CharSequence text) {
        TextView rightText = (TextView) findViewById(R.id.widget_title_bar_right_txt);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
    }

    /**
     * 设置标题栏中间的文本
     *
     * @param title
     */
    public void setTitle(CharSequence title) {
        // Updates the same TextView that setCustomTitleView hides. Text set while a custom title
        // is shown stays hidden until setCustomTitleView(null).
        TextView tv = (TextView) this.findViewById(R.id.widget_title_bar_title_txt);
        if (null != tv) {
            tv.setText(title);
        }
    }

    public void setTitleTextColor(int color) {
        TextView tv = (TextView) this.findViewById(R.id.widget_title_bar_title_txt);
        if (null != tv) {
            tv.setTextColor(color);
        }
    }

    /**
     * 设置左侧按钮的显示/隐藏
     *
     * @param visibility
     * @see #setTitleLeftButton
     */
    public void setTitleLeftButtonVisibility(int visibility) {
        // Changes only visibility. The image and listener are untouched.
        ImageView btn = (ImageView) this.findViewById(R.id.widget_title_bar_icn_l);
        btn.setVisibility(visibility);
    }

    /**
     * 设置左侧按钮资源ID和点击listener
     *
     * @param resId    资源ID
     * @param listener
     * @see #setTitleLeftButtonVisibility
     */
    public void setTitleLeftButton(int resId, View.OnClickListener listener) {
        // Unlike setIcon, this sets the image directly, so any resource type is accepted and the
        // button is never hidden on failure. It always ends VISIBLE.
        ImageView iv = (ImageView) findViewById(R.id.widget_title_bar_icn_l);
        iv.setImageResource(resId);
        if (listener != null) {
            iv.setOnClickListener(listener);
        }
        iv.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the current image and only swaps the listener when one is given, then shows the
     * button.
     */
    public void setTitleLeftButton(View.OnClickListener listener) {
        ImageView iv = (ImageView) findViewById(R.id.widget_title_bar_icn_l);
        if (listener != null) {
            iv.setOnClickListener(listener);
        }
        iv.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右侧按钮的显示/隐藏
     *
     * @param visibility
     * @see #setTitleRightButton
     */
    public void setTitleRightButtonVisibility(int visibility) {
        // The right button in these methods is the second right icon (icn_r2), not icn_r1.
        ImageView btn = (ImageView) this.findViewById(R.id.widget_title_bar_icn_r2);
        btn.setVisibility(visibility);
    }

    /**
     * 设置右侧按钮资源ID和点击listener
     *
     * @param resId    资源ID
     * @param listener
     * @see #setTitleRightButtonVisibility
     */
    public void setTitleRightButton(int resId, View.OnClickListener listener) {
        // Same rules as setTitleLeftButton, applied to icn_r2.
        ImageView iv = (ImageView) findViewById(R.id.widget_title_bar_icn_r2);
        iv.setImageResource(resId);
        if (listener != null) {
            iv.setOnClickListener(listener);
        }
        iv.setVisibility(View.VISIBLE);
    }


    /**
     * 设置标题栏中间的顶部tab
     */
    public void setTitleTabContent(CharSequence left, CharSequence right, final OnTitleTabClickListener onTitleTabClickListener) {
        // Each call resets the left tab to selected and replaces both tab listeners. Every click
        // restyles both tabs before calling back, so clicking the already-selected tab still fires
        // its callback.
        this.findViewById(R.id.tab_contain).setVisibility(View.VISIBLE);

        final TextView tvLeft = (TextView) this.findViewById(R.id.widget_title_tab_left);
        final TextView tvRight = (TextView) this.findViewById(R.id.widget_title_tab_right);

        tvLeft.setText(left);
        tvLeft.setBackgroundResource(R.drawable.solid_title_tab_select);
        tvRight.setBackgroundResource(R.drawable.solid_title_tab_unselect);
        tvLeft.setTextColor(Color.parseColor("#889ABA"));
        tvRight.setTextColor(Color.parseColor("#CAE8F9"));
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvLeft.setBackgroundResource(R.drawable.solid_title_tab_select);
                tvRight.setBackgroundResource(R.drawable.solid_title_tab_unselect);
                tvLeft.setTextColor(Color.parseColor("#889ABA"));
                tvRight.setTextColor(Color.parseColor("#CAE8F9"));
                if (onTitleTabClickListener != null)
                    onTitleTabClickListener.onTabLeftClicked();
            }
        });

        tvRight.setText(right);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvLeft.setBackgroundResource(R.drawable.solid_title_tab_unselect);
                tvRight.setBackgroundResource(R.drawable.solid_title_tab_select);
                tvRight.setTextColor(Color.parseColor("#889ABA"));
                tvLeft.setTextColor(Color.parseColor("#CAE8F9"));
                if (onTitleTabClickListener != null)
                    onTitleTabClickListener.onTabRightClicked();
            }
        });

    }


    /**
     * 设置标题栏指定按钮上的图标为指定的图标资源
     *
     * @param buttonType 指定标题栏哪一个按钮
     * @param drawable   指定要按 drawable.xml 显示的图标资源ID或普通图标资源ID
     */
    public void setIcon(int buttonType, int drawable) {
        // Unknown button types are ignored. A drawable of -1 is ignored by setIconButton, leaving
        // that button unchanged.
        switch (buttonType) {
            case BUTTON_LEFT_ICON:
                this.setIconButton(drawable, R.id.widget_title_bar_icn_l);
                break;
            case BUTTON_TITLE_TEXT:
                this.setIconButton(drawable, R.id.widget_title_bar_title_icn);
                break;
            case BUTTON_RIGHT_ICON1:
                this.setIconButton(drawable, R.id.widget_title_bar_icn_r1);
                break;
            case BUTTON_RIGHT_ICON2:
                this.setIconButton(drawable, R.id.widget_title_bar_icn_r2);
                break;
            default:
                break;
        }
    }

    /**
     * 设置标题栏指定按钮上的图标为指定的图标drawable
     *
     * @param buttonType 指定标题栏哪一个按钮
     * @param drawable   指定要显示的 drawable
     */
    public void setIcon(int buttonType, Drawable drawable) {
        // Unlike the resource-id overload, a null drawable hides the button. An unknown buttonType
        // leaves id at -1, so nothing changes.
        ImageView imageView = null;
        int id = -1;
        switch (buttonType) {
            case BUTTON_LEFT_ICON:
                id = R.id.widget_title_bar_icn_l;
                break;

            case BUTTON_TITLE_TEXT:
                id = R.id.widget_title_bar_title_icn;
                break;

            case BUTTON_RIGHT_ICON1:
                id = R.id.widget_title_bar_icn_r1;
                break;

            case BUTTON_RIGHT_ICON2:
                id = R.id.widget_title_bar_icn_r2;
                break;

            default:
                break;
        }

        if (id != -1) {
            imageView = (ImageView) this.findViewById(id);
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置标题栏上所有图标一次性设置
     *
     * @param leftIcn   左侧图标资源ID
     * @param titleIcn  中间图标资源ID
     * @param rightIcn1 右侧一次图标资源ID
     * @param rightIcn2 右侧二次图标资源ID
     */
    public void setIcons(int leftIcn, int titleIcn, int rightIcn1, int rightIcn2) {
        // Passing -1 for a slot leaves that button unchanged. A non-drawable resource id hides it.
        this.setIcon(BUTTON_LEFT_ICON, leftIcn);
        this.setIcon(BUTTON_TITLE_TEXT, titleIcn);
        this.setIcon(BUTTON_RIGHT_ICON1, rightIcn1);
        this.setIcon(BUTTON_RIGHT_ICON2, rightIcn2);
    }

    /**
     * 标题栏按钮点击事件监听接口
     */
    public interface OnTitleButtonClickListener {

        /**
         * 按钮被点击之后被回调
         *
         * @param buttonType 被点击的按钮
         */
        public void onTitleButtonClicked(int buttonType);

    }

    /**
     * Called after the tab pair set by setTitleTabContent has restyled itself for the click.
     */
    public interface OnTitleTabClickListener {
        public void onTabLeftClicked();

        public void onTabRightClicked();
    }


    /**
     * An overload, not an override. View.setOnClickListener(OnClickListener) still exists for the
     * whole bar. Only one listener is kept, and each call replaces the previous one.
     */
    public void setOnClickListener(OnTitleButtonClickListener l) {
        mListener = l;
    }

    /**
     * 始终返回 true
     */
    @Override
    public boolean isInEditMode() {
        // Reports edit mode whether or not the view is in a layout editor, so any code that
        // branches on isInEditMode takes its edit-mode path here.
        return true;
    }

    /**
     * 自定义标题栏中间区域
     *
     * @param view
     */
    public void customizeCenterArea(View view) {
        // Removes every child of the center container, not just a custom view. The new view gets
        // that container's default layout params.
        FrameLayout container = (FrameLayout) this.findViewById(R.id.widget_title_bar_center_area);
        container.removeAllViews();
        container.addView(view);
    }


    /**
     * A non-null view hides the title text and replaces only the previously tracked custom view,
     * keeping other children. Null restores the title text and removes the tracked view. Passing
     * the same view twice removes it and then adds it again.
     */
    public void setCustomTitleView(View view) {
        FrameLayout container = (FrameLayout) this.findViewById(R.id.widget_title_bar_center_area);
        if (view != null) {
            container.findViewById(R.id.widget_title_bar_title_txt).setVisibility(GONE);
            if (mCustomTitleView != null) {
                container.removeView(mCustomTitleView);
                mCustomTitleView = null;
            }
            container.addView(view);
            mCustomTitleView = view;
        } else {
            container.findViewById(R.id.widget_title_bar_title_txt).setVisibility(VISIBLE);
            if (mCustomTitleView != null) {
                container.removeView(mCustomTitleView);
                mCustomTitleView = null;
            }
        }
    }

    /**
     * 自定义标题栏右侧区域，将覆盖原有的所有UI
     *
     * @param v
     */
    public void customizeRightArea(View v) {
        // Removes every child of the right container, replacing its default content with the
        // single given view.
        LinearLayout container = (LinearLayout) this.findViewById(R.id.widget_title_bar_right_area);
        container.removeAllViews();
        container.addView(v);
    }

    public void customizeLeftArea(View v) {
        // Same replacement as customizeRightArea, applied to the left container.
        LinearLayout container = (LinearLayout) this.findViewById(R.id.widget_title_bar_left_area);
        container.removeAllViews();
        container.addView(v);
    }

    /**
     * 显示网络错误提示
     *
     * @param netErrorStatus 网络错误状态，取值有两种：<br>
     *                       1. NET_ERR_NO_NETWORK 当前无可用网络<br>
     *                       2. NET_ERR_BAD_NETWORK 当前网络无法连接服务器<br>
     * @param clickListener  点击网络错误提示后的处理
     * @see #NET_ERR_NO_NETWORK
     * @see #NET_ERR_BAD_NETWORK
     */
    public void showNetErrorNotification(int netErrorStatus, OnClickListener clickListener) {
        TextView v = (TextView) findViewById(R.id.widget_title_bar_net_err_text);
        switch (netErrorStatus) {
            default:
                break;
        }

        // Each call shows the notifier and replaces its click listener with the one given,
        // including null.
        View notifier = findViewById(R.id.widget_title_bar_net_err_notifier);
        notifier.setVisibility(View.VISIBLE);
        notifier.setOnClickListener(clickListener);
    }

    /**
     * 隐藏当前已显示的网络错误提示
     */
    public void hideNetErrorNofitification() {
        // Only hides the notifier. Its click listener stays attached for the next time it is
        // shown.
        View v = findViewById(R.id.widget_title_bar_net_err_notifier);
        v.setVisibility(View.GONE);
    }
}
