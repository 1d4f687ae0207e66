/*
 * Assigns MainActivity's pager, tab bar and center image fields from the views with the matching
 * ids in the source, failing if any is missing. unbind sets all three back to null. No listeners
 * are attached here; MainActivity sets the center image's listener itself.
 */
package com.selmenix.education.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selmenix.education.R;
import com.selmenix.education.widget.CustomViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.center_lv, "field 'centerIV'");
    target.centerIV = finder.castView(view, R.id.center_lv, "field 'centerIV'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
    target.centerIV = null;
  }
}
