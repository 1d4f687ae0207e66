package com.selmenix.education.widget.base_adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager for a list nested in another list's row: it wraps its content's height
 * (LinearLayoutManager measures its items), and with nested set it leaves scrolling to the outer
 * list. Items keep their order: the flag is not LinearLayoutManager's reverseLayout.
 */
public class SyLinearLayoutManager extends LinearLayoutManager {

    private final boolean nested;

    public SyLinearLayoutManager(Context context, int orientation, boolean nested) {
        super(context, orientation, false);
        this.nested = nested;
    }

    @Override
    public boolean canScrollVertically() {
        return !nested && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return !nested && super.canScrollHorizontally();
    }
}
