/*
 * Tests the website activity through ShadowWebView by calling its WebViewClient, WebChromeClient
 * and DownloadListener directly, as the WebView would. open builds the activity with a controller
 * and stores both in fields, so later steps can recreate or pause that same activity. follow asks
 * the client whether the app takes a URL over: true means the app handled it, false means the
 * WebView loads it itself. started consumes the next intent the activity launched, so assertions
 * on successive links each see their own intent.
 */
package com.ixlerel.dev918181.app1094217;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {

  /**
   * Base URL of the bundled pages; START is its index page.
   */
  private static final String PAGES = "file:///android_asset/Website_1609163292_0c8ba7f015";
  private static final String START = PAGES + "/index.html";
  private final Application app = RuntimeEnvironment.getApplication();
  private ActivityController<Website_1609163292_0c8ba7f015> controller;
  private Website_1609163292_0c8ba7f015 site;

  /**
   * Idling runs work posted during setup, such as the first page load, before the shadow is
   * inspected.
   */
  private ShadowWebView open(final Intent intent) {
    controller = Robolectric.buildActivity(Website_1609163292_0c8ba7f015.class, intent).setup();
    site = controller.get();
    shadowOf(Looper.getMainLooper()).idle();
    return shadowOf(site.webView);
  }

  private ShadowWebView open() {
    return open(new Intent(app, Website_1609163292_0c8ba7f015.class));
  }

  private boolean follow(final String url) {
    return shadowOf(site.webView).getWebViewClient().shouldOverrideUrlLoading(site.webView, url);
  }

  private Intent started() {
    return shadowOf(site).getNextStartedActivity();
  }

  @Test
  public void opensTheStartPageOrTheNamedPageAndRestoresItsHistory() {
    assertEquals(START, open().getLastLoadedUrl());

    shadowOf(site.webView).pushEntryToHistory(PAGES + "/cars.html");
    // recreate returns a new activity instance, so site is read again. The page comes back from
    // the saved WebView history rather than from START.
    site = controller.recreate().get();
    assertEquals(PAGES + "/cars.html", site.webView.getUrl());
    assertEquals(PAGES + "/cars.html", shadowOf(site.webView).getLastLoadedUrl());

    // The NAVIGATION_PAGE extra is appended to PAGES, so "/cars.html" loads PAGES + "/cars.html".
    assertEquals(PAGES + "/cars.html", open(new Intent(app, Website_1609163292_0c8ba7f015.class)
        .putExtra("com.ixlerel.dev918181.app1094217.NAVIGATION_PAGE", "/cars.html"))
        .getLastLoadedUrl());
  }

  @Test
  public void linksOfOtherAppsGoToThoseApps() {
    open();
    // Schemes map to actions: tel gives DIAL, smsto gives SENDTO, and sms, mailto, geo, market and
    // vnd.youtube keep their URI as data, with the last four checked as VIEW.
    assertTrue(follow("tel:555-0100"));
    Intent intent = started();
    assertEquals(Intent.ACTION_DIAL, intent.getAction());
    assertEquals("tel:555-0100", intent.getData().toString());

    assertTrue(follow("smsto:555-0100"));
    assertEquals(Intent.ACTION_SENDTO, started().getAction());
    assertTrue(follow("sms:555-0100"));
    assertEquals("sms:555-0100", started().getData().toString());

    for (String url : new String[] {"mailto:team@example.com", "geo:0,0?q=race", "market://details?id=x",
        "vnd.youtube:abc"}) {
      assertTrue(follow(url));
      intent = started();
      assertEquals(Intent.ACTION_VIEW, intent.getAction());
      assertEquals(url, intent.getData().toString());
    }

    // about:blank sends the last target round again.
    assertTrue(follow("about:blank"));
    assertEquals("vnd.youtube:abc", started().getData().toString());
  }

  @Test
  public void eachLinkShowsItsOwnToastWhenNoAppTakesIt() {
    open();
    // With checkActivities on, no activity resolves, so each start fails and the toast names what
    // was missing for that scheme.
    shadowOf(app).checkActivities(true);
    final String[][] cases = {
        {"tel:555", "No dialer available"},
        {"sms:555", "No app found to open this link"},
        {"mailto:team@example.com", "No email app is set up"},
        {"geo:0,0", "No app found to open this map location"},
        {"market://details?id=x", "No app found to open this store link"},
        {"vnd.youtube:abc", "No app found to open this link"}};
    for (String[] c : cases) {
      assertTrue(follow(c[0]));
      assertEquals(c[1], ShadowToast.getTextOfLatestToast());
    }
  }

  @Test
  public void appLinksOpenTheNamedScreenWithItsPageAndWebLinksLoadHere() {
    open();
    // The host picks the screen class and the rest of the path becomes its NAVIGATION_PAGE extra,
    // e.g. "/team.html".
    assertTrue(follow("andromo://about_1609163397_27bf00af2d/team.html"));
    final Intent intent = started();
    assertEquals(About_1609163397_27bf00af2d.class.getName(), intent.getComponent().getClassName());
    assertEquals("/team.html",
        intent.getStringExtra("com.ixlerel.dev918181.app1094217.NAVIGATION_PAGE"));

    assertTrue(follow("andromo://nowhere/x.html"));
    // An unknown host shows this toast and starts nothing.
    assertEquals("Failed to open andromo://nowhere/x.html", ShadowToast.getTextOfLatestToast());
    assertNull(started());

    assertFalse(follow("https://www.example.com/race"));
    // The last target was the https link, which follow left to the WebView, so about:blank reloads
    // it in the view instead of starting an activity.
    assertTrue(follow("about:blank"));
    assertEquals("https://www.example.com/race", shadowOf(site.webView).getLastLoadedUrl());
  }

  @Test
  public void aFailedPageIsBlankedAndOffersRetryWhileOtherFailuresAreIgnored() {
    final WebViewClient client = open().getWebViewClient();
    client.onPageStarted(site.webView, START, null);
    // This error is for a stylesheet, not the started page, so it neither blanks the page nor
    // shows a dialog.
    client.onReceivedError(site.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline",
        PAGES + "/style.css");
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals(START, shadowOf(site.webView).getLastLoadedUrl());

    client.onReceivedError(site.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", START);
    // An error on the page itself replaces it with about:blank and leads to a retry dialog.
    assertEquals("about:blank", shadowOf(site.webView).getLastLoadedUrl());
    client.onPageStarted(site.webView, "about:blank", null);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // The positive button reloads the failed page; the negative one below only closes the dialog
    // and leaves the page blank.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(START, shadowOf(site.webView).getLastLoadedUrl());
    assertFalse(dialog.isShowing());

    client.onReceivedError(site.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", START);
    dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
    assertEquals("about:blank", shadowOf(site.webView).getLastLoadedUrl());

    // In the background the page is blanked but no dialog shows.
    controller.pause();
    client.onReceivedError(site.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", START);
    // While paused, the page is still blanked, but the latest dialog is still the old one, so no
    // new dialog was shown.
    assertEquals(dialog, ShadowDialog.getLatestDialog());
  }

  @Test
  public void refreshReloadsThePageAndShowsProgressWhileItLoads() {
    final WebViewClient client = open().getWebViewClient();
    client.onPageStarted(site.webView, PAGES + "/cars.html", null);
    // While a page loads, the refresh item shows a ProgressBar as its action view; onPageFinished
    // removes it.
    assertTrue(site.refreshItem.getActionView() instanceof ProgressBar);
    client.onPageFinished(site.webView, PAGES + "/cars.html");
    assertNull(site.refreshItem.getActionView());

    shadowOf(site).clickMenuItem(R.id.refresh);
    assertEquals(PAGES + "/cars.html", shadowOf(site.webView).getLastLoadedUrl());
  }

  @Test
  public void backWalksTheHistoryBeforeLeaving() {
    final ShadowWebView web = open();
    // Two history entries: the first back press goes back once, and the second, with nothing left
    // behind, finishes the activity.
    web.pushEntryToHistory(START);
    web.pushEntryToHistory(PAGES + "/cars.html");
    pressBack();
    assertEquals(1, web.getGoBackInvocations());
    assertFalse(site.isFinishing());

    pressBack();
    assertTrue(site.isFinishing());
  }

  private void pressBack() {
    // Both key-down and key-up are sent, as a real press of the back key would deliver them.
    site.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    site.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
  }

  @Test
  public void aDownloadGoesToAnAppOfItsTypeOrOpensAsAUrl() {
    final String url = "https://www.example.com/results.pdf";
    // With activity checks off, any intent counts as started, so the download opens as VIEW with
    // its MIME type.
    open().getDownloadListener().onDownloadStart(url, "agent", "", "application/pdf", 10);
    Intent intent = started();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("application/pdf", intent.getType());

    shadowOf(app).checkActivities(true);
    // A browser, which takes web links but no file type.
    final ComponentName browser = new ComponentName("browser", "Browser");
    final IntentFilter webLinks = new IntentFilter(Intent.ACTION_VIEW);
    webLinks.addCategory(Intent.CATEGORY_DEFAULT);
    webLinks.addDataScheme("https");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
    // The browser's filter has a scheme but no MIME type, so it cannot take a typed intent. The
    // activity must fall back to viewing the bare URL, with no type set.
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, webLinks);
    shadowOf(site.webView).getDownloadListener()
        .onDownloadStart(url, "agent", "", "application/x-unknown", 10);
    intent = started();
    assertNull(intent.getType());
    assertEquals(url, intent.getData().toString());
  }

  @Test
  public void withGeolocationOffALocationPromptIsDenied() {
    // The lambda records the callback's origin, allow and retain arguments here, since a lambda
    // can only change locals through an object such as this array.
    final Object[] answer = new Object[3];
    open().getWebChromeClient().onGeolocationPermissionsShowPrompt("https://www.example.com",
        (origin, allow, retain) -> {
          answer[0] = origin;
          answer[1] = allow;
          answer[2] = retain;
        });
    assertEquals("https://www.example.com", answer[0]);
    assertEquals(false, answer[1]);
  }
}
