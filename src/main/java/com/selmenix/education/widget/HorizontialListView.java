/*
 * setAdapter and data changes set mDataChanged and request a layout. The next onMeasure rebuilds
 * the children from the adapter and measures them side by side into mContentWidth. Scrolling only
 * changes mScrollX, clamped by scrollContentTo, and onLayout shifts every child left by that
 * amount. Touches go through the GestureDetector before normal dispatch, so drags scroll and taps
 * become item clicks while children still receive their events.
 */
package com.selmenix.education.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list laid out in one row, scrolled sideways by dragging; a tap on an item reports it to the
 * OnItemClickListener. It holds a view for every item (the rows it shows are short), and hands
 * each one back to the adapter as convertView when the data changes.
 */
public class HorizontialListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * The observer sets this and onMeasure clears it, so several changes before one layout pass
     * rebuild the children only once.
     */
    private boolean mDataChanged;
    /**
     * How far the content is shifted left, in pixels, kept between 0 and the overflow computed in
     * scrollContentTo.
     */
    private int mScrollX;
    /**
     * The sum of the children's measured widths from the last onMeasure, without padding; it
     * bounds scrolling.
     */
    private int mContentWidth;
    private final GestureDetector mGestureDetector;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontialListView(Context context) {
        this(context, null);
    }

    public HorizontialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down makes dispatchTouchEvent report it as handled, so the parent
                // keeps sending the rest of the gesture here.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the finger's travel since the last event and is positive when
                // moving left, so the content follows the finger.
                scrollContentTo(mScrollX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children are added in adapter order, so child index i is adapter position i.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Resetting the scroll and dropping the old views means the new adapter's getView never
        // receives a convertView from the previous adapter.
        mScrollX = 0;
        removeAllViewsInLayout();
        // Calling the observer directly marks the data changed even when the adapter is null, so
        // the list empties on the next layout.
        mObserver.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls the item at position to the left edge. */
    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            // The child's left minus padding is its offset from the visible start, and adding
            // mScrollX gives its content position. Example: mScrollX 50, left 130, padding 10
            // scrolls to 170, before clamping.
            scrollContentTo(mScrollX + getChildAt(position).getLeft() - getPaddingLeft());
        }
    }

    private void scrollContentTo(int x) {
        // The overflow is content width minus inner width, never below zero. Content 800 in an
        // inner width of 300 allows 0..500; content narrower than the view cannot scroll.
        int max = Math.max(0, mContentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
        mScrollX = Math.max(0, Math.min(x, max));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            mDataChanged = false;
            // The old views are collected before removal so getView can reuse the one that held
            // the same position.
            List<View> old = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                old.add(getChildAt(i));
            }
            removeAllViewsInLayout();
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            for (int i = 0; i < count; i++) {
                View child = mAdapter.getView(i, i < old.size() ? old.get(i) : null, this);
                LayoutParams lp = child.getLayoutParams();
                // Views the adapter returns without params get wrap-content ones. Adding in layout
                // skips a further requestLayout during this measure pass.
                addViewInLayout(child, -1, lp == null ? generateDefaultLayoutParams() : lp, true);
            }
        }
        int paddingHeight = getPaddingTop() + getPaddingBottom();
        int tallest = 0;
        mContentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A child without a fixed width is measured at its natural width, since the row itself
            // has no width limit.
            child.measure(lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    getChildMeasureSpec(heightMeasureSpec, paddingHeight, lp.height));
            tallest = Math.max(tallest, child.getMeasuredHeight());
            mContentWidth += child.getMeasuredWidth();
        }
        // Padding is added only here, so mContentWidth stays the bare content width that
        // scrollContentTo compares against.
        setMeasuredDimension(resolveSize(mContentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(tallest + paddingHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are placed left to right from the padding minus the scroll; all of them are
        // laid out, even those outside the visible area.
        int x = getPaddingLeft() - mScrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = mGestureDetector.onTouchEvent(ev);
        // The detector sees every event first, super still dispatches it, and the event counts as
        // handled if either one used it.
        return super.dispatchTouchEvent(ev) || handled;
    }
}
