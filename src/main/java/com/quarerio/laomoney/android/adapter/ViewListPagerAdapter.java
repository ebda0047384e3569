/*
 * Pages through a list of views, each page object being the view at that index, added at the front
 * of the container and removed when destroyed; a null list gives zero pages.
 */
package com.quarerio.laomoney.android.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

  private List<View> views;


  public ViewListPagerAdapter(List<View> views) {
    this.views = views;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {


    container.addView(views.get(position), 0);

    return views.get(position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The view to remove is looked up by position in the list rather than taken from the passed
    // object.
    container.removeView(views.get(position));
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public int getCount() {
    if(views != null){
      return views.size();
    }
    return 0;
  }

}
