/*
 * Checks the photo gallery grid and the photo viewer on a fixed 360 by 640 dp screen, and the
 * ImageCache's rule for late decodes. Decoding runs on the cache's own thread and posts its result
 * to the main looper. waitFor therefore sleeps and idles that looper until a condition holds.
 * viewerAt opens the viewer at a photo, and page reaches a page's view through the references that
 * the pager adapter keeps to its fragments.
 */
package com.ixlerel.dev918181.app1094217;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PhotogalleryTest {

  /**
   * Asset folder of the test photos; paths under it are the cache keys.
   */
  static final String GALLERY = "Photogallery_1609163670_a5e5e93d54/gallery_2/";

  static void waitFor(final BooleanSupplier condition) throws InterruptedException {
    // Up to 500 rounds of 10 ms, about five seconds, before giving up.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Checked once more, so a timeout fails here instead of returning quietly.
    assertTrue(condition.getAsBoolean());
  }

  static ActivityController<Photogallery_1609163670_a5e5e93d54_Content> viewerAt(final int index) {
    final Intent intent = new Intent(RuntimeEnvironment.getApplication(),
        Photogallery_1609163670_a5e5e93d54_Content.class).putExtra("index_position", index);
    return Robolectric.buildActivity(Photogallery_1609163670_a5e5e93d54_Content.class, intent).setup();
  }

  static View page(final Photogallery_1609163670_a5e5e93d54_Content viewer, final int index) {
    // The page's fragment must have been created and still be referenced.
    return viewer.pagerAdapter.pageFragments.get(index).get().getView();
  }

  @Test
  public void gridShowsASquareThumbnailPerPhotoInColumnsOfTheDisplay() throws Exception {
    final Photogallery_1609163670_a5e5e93d54 gallery =
        Robolectric.setupActivity(Photogallery_1609163670_a5e5e93d54.class);
    final RecyclerView recycler = (RecyclerView) gallery.findViewById(R.id.recycler);
    // 360 px wide: a third of the smaller side is 120 px, so three columns of 120 px.
    assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
    assertTrue(recycler.getItemDecorationAt(0) instanceof SpacingDecoration);
    assertEquals(3, recycler.getAdapter().getItemCount());

    for (int i = 0; i < 3; i++) {
      final ImageView thumbnail = (ImageView) recycler.getChildAt(i).findViewById(R.id.thumbnail);
      assertEquals(120, thumbnail.getLayoutParams().width);
      assertEquals(120, thumbnail.getLayoutParams().height);
      // Thumbnails arrive from the decode thread, so the test waits for the drawable.
      waitFor(() -> thumbnail.getDrawable() != null);
      // The thumbnail, 96 px, not the photo, 320 px.
      assertEquals(96, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
    }
  }

  @Test
  public void tapOnAThumbnailOpensTheViewerAtThatPhoto() {
    final Photogallery_1609163670_a5e5e93d54 gallery =
        Robolectric.setupActivity(Photogallery_1609163670_a5e5e93d54.class);
    ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(2).performClick();

    final Intent started = shadowOf(gallery).getNextStartedActivity();
    assertEquals(Photogallery_1609163670_a5e5e93d54_Content.class.getName(),
        started.getComponent().getClassName());
    assertEquals(2, started.getIntExtra("index_position", -1));
  }

  @Test
  public void viewerShowsEachPhotoWithTitleAndCaptionAndSwipes() throws Exception {
    final Photogallery_1609163670_a5e5e93d54_Content viewer = viewerAt(1).get();
    assertEquals(3, viewer.pager.getAdapter().getCount());
    assertEquals(1, viewer.pager.getCurrentItem());
    assertPage(viewer, 1, "Blue car", "The blue car in the first corner.");

    // Idling the main looper lets the pager settle on the new page before its view is read.
    viewer.pager.setCurrentItem(2);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, viewer.pager.getCurrentItem());
    assertPage(viewer, 2, "Green car", "The green car at the finish line.");
    final ImageView photo = (ImageView) page(viewer, 2).findViewById(R.id.photo);
    waitFor(() -> photo.getDrawable() != null);
    // The viewer loads the full photo, 320 px wide, not the 96 px thumbnail.
    assertEquals(320, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
  }

  private static void assertPage(final Photogallery_1609163670_a5e5e93d54_Content viewer,
      final int index, final String title, final String caption) {
    final View page = page(viewer, index);
    assertEquals(title, ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
    assertEquals(caption, ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
  }

  @Test
  public void captionsItemHidesAndShowsCaptionsOnEveryLivePageAndSurvivesRecreation() {
    final ActivityController<Photogallery_1609163670_a5e5e93d54_Content> controller = viewerAt(1);
    Photogallery_1609163670_a5e5e93d54_Content viewer = controller.get();
    // Without saved state the captions are shown.
    assertEquals(View.VISIBLE, page(viewer, 1).findViewById(R.id.caption_panel).getVisibility());

    // With the pager at page 1 and its neighbours kept, all three pages are live, and the captions
    // item must hide the panel on each.
    shadowOf(viewer).clickMenuItem(R.id.captions);
    for (int i = 0; i < 3; i++) {
      assertEquals(View.GONE, page(viewer, i).findViewById(R.id.caption_panel).getVisibility());
    }

    // recreate saves and restores the activity, so the hidden state must come back through the
    // saved state.
    viewer = controller.recreate().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.GONE, page(viewer, 1).findViewById(R.id.caption_panel).getVisibility());

    shadowOf(viewer).clickMenuItem(R.id.captions);
    for (int i = 0; i < 3; i++) {
      assertEquals(View.VISIBLE, page(viewer, i).findViewById(R.id.caption_panel).getVisibility());
    }
  }

  @Test
  public void aDecodedThumbnailIsSetOnlyWhileTheViewStillWaitsForItThenComesFromTheCache()
      throws Exception {
    // The application's cache, so both the decodes and the later hit go through the same instance.
    final ImageCache cache = ImageCache.getInstance(RuntimeEnvironment.getApplication());
    final ImageView recycled = new ImageView(RuntimeEnvironment.getApplication());
    final ImageView waiting = new ImageView(RuntimeEnvironment.getApplication());
    final String path = GALLERY + "car_1_thumb.png";
    // Both views start out waiting for the same thumbnail path.
    recycled.setTag(path);
    waiting.setTag(path);

    // Each miss queues its own decode; the single decode thread runs them in order, the recycled
    // view's first.
    assertNull(cache.load(path, new ImageLoadRequest(recycled, path)));
    // The recycled view moved on to another photo before the decode ended.
    recycled.setTag(GALLERY + "car_2_thumb.png");
    assertNull(cache.load(path, new ImageLoadRequest(waiting, path)));
    waitFor(() -> waiting.getDrawable() != null);
    // The recycled view's decode finished before the waiting one's, and its tag no longer matched,
    // so its result was dropped.
    assertNull(recycled.getDrawable());

    // The decoded picture is now in the cache, so load returns it at once.
    assertNotNull(cache.load(path, new ImageLoadRequest(recycled, path)));
  }
}
