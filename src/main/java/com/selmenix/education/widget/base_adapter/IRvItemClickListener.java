/*
 * Callback that reports a tapped view together with its adapter position.
 */
package com.selmenix.education.widget.base_adapter;

import android.view.View;

public interface IRvItemClickListener {
    void onClick(View view, int position);
}
