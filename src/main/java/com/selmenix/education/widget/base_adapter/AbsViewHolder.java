/*
 * Wraps a row view and stores itself as that view's tag for later lookup.
 */
package com.selmenix.education.widget.base_adapter;

import android.view.View;

public abstract class AbsViewHolder {

    public View continer;

    public AbsViewHolder(View v){
        v.setTag(this);
        continer = v;
    }

    public View getView() {
        return continer;
    }
}
