/*
 * Serves a fixed array of views as pager pages; each page object is the view itself, added to and
 * removed from the container, so isViewFromObject compares by identity.
 */
package com.quarerio.laomoney.android.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class ArrayPagerAdapter<V extends View> extends PagerAdapter {

  private V[] views;

  public ArrayPagerAdapter(V[] views) {
    this.views = views;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {

    // With every view already attached, this one is detached first, since a view that has a parent
    // cannot be added again.
    if (container.getChildCount() == views.length) {

      container.removeView(views[position % views.length]);
    }

    container.addView(views[position % views.length], 0);


    return views[position % views.length];
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }


  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public int getCount() {
    return views.length;
  }

  public V[] getViews() {
    return views;
  }
}
