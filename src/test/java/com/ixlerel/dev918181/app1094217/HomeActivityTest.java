/*
 * Checks the home list: the toolbar title, one row per screen title in array order, and that a tap
 * on each row starts a screen whose toolbar shows that same title.
 */
package com.ixlerel.dev918181.app1094217;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

  @Test
  public void homeListShowsTheScreensAndATapStartsEach() throws Exception {
    final HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
    assertEquals("Cars Race 2021", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
    final ListView list = (ListView) home.findViewById(R.id.list);
    final String[] titles = {"Website", "About Us", "Photo Gallery"};
    assertEquals(titles.length, list.getCount());

    for (int i = 0; i < titles.length; i++) {
      assertEquals(titles[i], list.getItemAtPosition(i));
      // The click reaches HomeActivity.onItemClick, which starts the row's screen; the shadow
      // records the intent.
      list.performItemClick(list.getChildAt(i), i, i);
      final Intent started = shadowOf(home).getNextStartedActivity();
      // The recorded intent is fed into a fresh activity of the named class, so the title checked
      // is the one that screen sets itself.
      final AppCompatActivity screen = Robolectric.buildActivity(
          Class.forName(started.getComponent().getClassName()).asSubclass(AppCompatActivity.class),
          started).setup().get();
      assertEquals(titles[i], ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
    }
  }
}
