package com.ixlerel.dev918181.app1094217;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The viewer's pager of photos.
 */
public class PhotoViewPager extends ViewPager {

  /**
   * The page view in use; the viewer drops it when another page is selected.
   */
  View currentView;

  public PhotoViewPager(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }
}
