package com.ixlerel.dev918181.app1094217;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for an ad service, which this app does not have: it shows no ad, and leaves the ad
 * layout empty and hidden.
 */
final class AdLoader {

  static void loadAd(final Activity activity, final LinearLayout adLayout,
      final AdConfig.AdSettings settings) {
    if (adLayout != null) {
      adLayout.removeAllViews();
      adLayout.setVisibility(View.GONE);
    }
  }
}
