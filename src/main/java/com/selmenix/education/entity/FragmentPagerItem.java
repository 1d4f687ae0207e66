/*
 * Pairs a tab title with its Fragment; the constructor sets both public fields, which stay mutable
 * afterwards.
 */
package com.selmenix.education.entity;

import android.support.v4.app.Fragment;

public class FragmentPagerItem {

    public String title;
    public Fragment mFragment;

    public FragmentPagerItem(String title,Fragment fragment) {
        this.title = title;
        mFragment=fragment;
    }


}
