package com.ixlerel.dev918181.app1094217;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Spaces the items of a grid: half the spacing on each side of an item, so that two neighbours
 * stand the whole spacing apart.
 */
final class SpacingDecoration extends RecyclerView.ItemDecoration {

  private final int halfSpacing;

  SpacingDecoration(final Context context, final float spacingDp) {
    halfSpacing = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
        context.getResources().getDisplayMetrics()) / 2);
  }

  @Override
  public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
      final RecyclerView.State state) {
    outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
  }
}
