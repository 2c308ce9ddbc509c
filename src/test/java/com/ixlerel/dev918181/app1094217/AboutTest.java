/*
 * Checks the About screens under Robolectric. It covers the About page's texts, which social links
 * are hidden and which are shown, and where those links lead. It also covers the toasts for links
 * that cannot be opened, the About menu item and the Up arrow on every screen, and the version and
 * details on the app About screen. Started intents and toasts are read back from Robolectric's
 * shadows rather than from real launches.
 */
package com.ixlerel.dev918181.app1094217;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

  /**
   * Reads a view's text as a String; the id must name a TextView on the activity's layout.
   */
  private static String text(final AppCompatActivity activity, final int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void aboutPageShowsItsTextsAndTheLinksItHas() {
    final About_1609163397_27bf00af2d about =
        Robolectric.setupActivity(About_1609163397_27bf00af2d.class);
    assertEquals("Cars Race 2021", text(about, R.id.name));
    assertEquals("Developers of Cars Race 2021", text(about, R.id.title));
    // The description's HTML is rendered, not shown as tags.
    assertEquals("Pictures of the cars of the 2021 race, and the website of the race.",
        text(about, R.id.description).trim());

    // The three social buttons listed first must be hidden, while the button row and the other two
    // links must be visible.
    final int[] empty = {R.id.aboutUsTwitter, R.id.aboutUsLinkedIn, R.id.aboutUsGooglePlus};
    for (int id : empty) {
      assertEquals(View.GONE, about.findViewById(id).getVisibility());
    }
    final int[] set = {R.id.buttonLayout, R.id.aboutUsFacebook, R.id.aboutUsWebsite};
    for (int id : set) {
      assertEquals(View.VISIBLE, about.findViewById(id).getVisibility());
    }

    // The first link opens its address in another app with ACTION_VIEW; the website link stays in
    // the app and starts the Website screen.
    about.findViewById(R.id.aboutUsFacebook).performClick();
    Intent intent = shadowOf(about).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("https://www.example.com/cars-race-2021", intent.getDataString());

    about.findViewById(R.id.aboutUsWebsite).performClick();
    intent = shadowOf(about).getNextStartedActivity();
    assertEquals(Website_1609163292_0c8ba7f015.class.getName(), intent.getComponent().getClassName());
  }

  @Test
  public void aLinkThatCannotBeOpenedShowsAToast() {
    final About_1609163397_27bf00af2d about =
        Robolectric.setupActivity(About_1609163397_27bf00af2d.class);
    // A link in the app's own scheme that names no screen is reported with a toast that holds the
    // link.
    about.openUrl("andromo://nowhere");
    assertEquals("Failed to open andromo://nowhere", ShadowToast.getTextOfLatestToast());

    // With activity checks on, starting an intent that no activity resolves fails, so the click
    // must show the no-app toast.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    about.findViewById(R.id.aboutUsFacebook).performClick();
    assertEquals("No app found to open this link", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void everyScreenHasAboutInItsMenuAndUpClosesIt() {
    // Covers the home list, the gallery grid and viewer, the About page and the website screen.
    final Class<?>[] screens = {HomeActivity.class, Photogallery_1609163670_a5e5e93d54.class,
        Photogallery_1609163670_a5e5e93d54_Content.class, About_1609163397_27bf00af2d.class,
        Website_1609163292_0c8ba7f015.class};
    for (Class<?> screen : screens) {
      final AppCompatActivity activity =
          Robolectric.setupActivity(screen.asSubclass(AppCompatActivity.class));
      assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.about));
      shadowOf(activity).clickMenuItem(R.id.about);
      assertEquals(AndromoAboutActivity.class.getName(),
          shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

      // Up, on every screen but the home list, closes the screen.
      final boolean up = screen != HomeActivity.class;
      // The display options are a bit mask, so the Up flag is tested with AND against
      // DISPLAY_HOME_AS_UP.
      assertEquals(up, (activity.getSupportActionBar().getDisplayOptions()
          & ActionBar.DISPLAY_HOME_AS_UP) != 0);
      if (up) {
        // A click on the home item must leave the screen finishing.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
      }
    }
  }

  @Test
  public void appAboutScreenShowsTheAppsVersionAndDetailsAndUpClosesIt() {
    final AndromoAboutActivity about = Robolectric.setupActivity(AndromoAboutActivity.class);
    assertEquals("About Cars Race 2021", ((Toolbar) about.findViewById(R.id.toolbar)).getTitle());
    assertTrue((about.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    assertEquals("Version 1.0", text(about, R.id.app_version));
    assertEquals("Developed by Jane Doe", text(about, R.id.app_developer));
    assertEquals("Build 5.3.20/2.0", text(about, R.id.build_version));
    assertEquals("Copyright © 2020", text(about, R.id.copyright));
    // The analytics notice must stay hidden in this build.
    assertEquals(View.GONE, about.findViewById(R.id.analytics_notice).getVisibility());

    shadowOf(about).clickMenuItem(android.R.id.home);
    assertTrue(about.isFinishing());
  }
}
