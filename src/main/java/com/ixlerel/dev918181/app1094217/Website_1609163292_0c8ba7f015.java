/*
 * Hosts a single WebView screen that loads either a configured URL or a page from the bundled
 * assets, with JavaScript, DOM storage and cookies turned on. WebPageClient decides for each
 * navigation whether the WebView loads the URL itself or passes it to another app through an
 * intent. It records lastUrl so that a later bounce to about:blank can be replayed. Page start and
 * finish callbacks share the loading and currentUrl fields with the refresh menu item, which shows
 * a progress view while a page loads. WebChromeHelper answers location prompts, parking the
 * callback in geoCallback and geoOrigin until a permission result with request code 1 or the
 * rationale dialog settles it.
 */
package com.ixlerel.dev918181.app1094217;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website_1609163292_0c8ba7f015 extends AndromoActivity {

    /**
     * Position of this class in activity_000_classes, filled in once by onCreate. It stays -1 if
     * the class is not listed.
     */
    int activityIndex = -1;

    WebView webView;
    /**
     * Set in onCreateOptionsMenu and null until the menu exists, so every use checks for null
     * first.
     */
    MenuItem refreshItem;

    private int savedIndex = -1;
    /**
     * When true, sms and smsto links skip launchUri and join all other unmatched schemes in the
     * external-open branch of handleUrlLoading. Web URLs still load in the WebView.
     */
    private boolean openExternally = false;
    /**
     * True from onPageStarted until onPageFinished. onCreateOptionsMenu reads it to show the
     * progress view when the menu is built in the middle of a load.
     */
    private boolean loading = false;
    /**
     * URL of the last page that started loading, with about:blank never stored. Refresh and the
     * offline dialog's Retry reload it, and showOfflineDialog uses it to tell whether an error hit
     * the main page.
     */
    private String currentUrl;
    /**
     * Turns on WebView geolocation in onCreate. When false, every location prompt is refused at
     * once.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the four zoom-related settings together in onCreate. The on-screen zoom buttons stay
     * hidden either way.
     */
    private boolean zoomEnabled = true;

    /**
     * True from onResume until onPause. The offline dialog is only shown while this is true.
     */
    private boolean resumed;
    /**
     * The WebView's pending location callback and its origin, kept while a permission request or
     * rationale dialog is open. onRequestPermissionsResult answers the callback and then clears
     * both fields.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * Both location permissions are requested together with request code 1, which must match the
     * check in onRequestPermissionsResult.
     */
    private static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Static, so every instance of this activity shares one gate.
     */
    private static AndromoActivity.AdGate adGate = new AndromoActivity.AdGate();

    @Override
    protected final boolean shouldShowAds() {
        return adGate.isAllowed(this, "none");
    }

    @Override
    protected final boolean hasNavigationDrawer() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenName() {
        return "Website";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Website_1609163292_0c8ba7f015_activity_title);
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public final void setupAds() {
        super.setupAds();

        AdLoader.loadAd(this,
                findViewById(R.id.contentAdLayout),
                AdConfig.AdSettings.DEFAULT);
    }

    protected final void showRefreshItem() {
        if (refreshItem != null) {
            MenuItemCompat.setActionView(refreshItem, R.layout.refresh_progress);
        }
    }

    // Calls a no-argument WebView method by name, ignoring it where unavailable.
    private void callWebViewMethod(String name) {
        if (webView != null) {
            try {
                // Looking the method up at call time turns a missing method into a no-op.
                // Exceptions thrown inside the invoked method arrive wrapped in
                // InvocationTargetException and are dropped as well.
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException
                    | IllegalAccessException
                    | InvocationTargetException e) {
                // Ignore
            }
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only computed while unset, so a value assigned before onCreate is kept.
        if (this.activityIndex == -1) {
            this.activityIndex = ActivityClasses.getActivityIndex(this);
        }

        setActivityTitle(R.string.Website_1609163292_0c8ba7f015_activity_title);

        // onPause, onResume and onPageFinished call CookieSyncManager.getInstance(), so the
        // instance has to exist before those run.
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new WebChromeHelper());
        if (this.geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new WebPageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName()
                + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookies are API 21 settings, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(this.zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        webView.getSettings().setUseWideViewPort(this.zoomEnabled);

        // A download is handed to any app that can view the URL with its MIME type. If no app
        // accepts it, the URL goes to FeatureFlags.openUrl instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent,
                                        final String contentDisposition, final String mimeType,
                                        final long contentLength) {

                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimeType);

                try {
                    startActivity(intent);
                } catch (final ActivityNotFoundException e) {
                    FeatureFlags.openUrl(webView.getContext(), url);
                }
            }
        });

        String navigationPage = "";
        Intent intent = this.getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.ixlerel.dev918181.app1094217.NAVIGATION_PAGE");
        }

        // Without a page extra, a recreated activity restores its WebView history from the bundle,
        // while a fresh start loads the configured URL string.
        if (navigationPage == null || navigationPage.equals("")) {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website_1609163292_0c8ba7f015_webview_content));
            }
        } else {
            String url = "file:///android_asset/Website_1609163292_0c8ba7f015" + navigationPage;
            webView.loadUrl(url);
        }

        AdLoader.loadAd(this,
                findViewById(R.id.contentAdLayout),
                AdConfig.AdSettings.DEFAULT);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);

        // If a page started loading before the menu existed, showRefreshItem had nothing to act on
        // then, so the progress view is applied here.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            showRefreshItem();
        }

        return super.onCreateOptionsMenu(menu);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back first walks the WebView history, and the key reaches the activity only when there
        // is nowhere left to go back. webView is null after a renderer crash, hence the check.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        // Refresh reloads currentUrl rather than the WebView's current URL, so after an error
        // swapped in about:blank it returns to the failed page. reload() is the fallback before
        // any page has started. The item counts as handled even when webView is null.
        if (id == R.id.refresh) {
            if (webView != null) {
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                } else {
                    webView.reload();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onPause() {
        super.onPause();

        // Pauses the WebView and stops cookie syncing, and onResume reverses both. The resumed
        // flag gates the offline dialog.
        callWebViewMethod("onPause");

        CookieSyncManager.getInstance().stopSync();

        resumed = false;
    }

    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {

        // Only request code 1 with a parked callback and origin is handled here. Every other
        // result goes to the superclass.
        if (requestCode == 1
                && geoCallback != null
                && geoOrigin != null) {

            boolean allowed = false;

            // Location is allowed only if at least one result arrived and every result is granted.
            // An empty results array counts as a denial.
            if (grantResults.length > 0) {
                allowed = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allowed = false;
                        break;
                    }
                }
            }

            // The last argument, false, tells the WebView not to retain the decision, so the
            // origin is asked again on its next prompt.
            geoCallback.invoke(geoOrigin, allowed, false);
            // Clearing both fields keeps a later result with the same code from reusing an
            // answered callback.
            geoCallback = null;
            geoOrigin = null;

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onResume() {
        super.onResume();

        callWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();

        resumed = true;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Writes the WebView's back and forward list into the same bundle that onCreate
            // restores from.
            webView.saveState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    final class WebChromeHelper extends WebChromeClient {
        /**
         * Each quota request is granted twice the estimated size, so an estimate of 5 MB receives
         * 10 MB.
         */
        public final void onExceededDatabaseQuota(String url,
                                                  String databaseIdentifier,
                                                  long currentQuota,
                                                  long estimatedSize,
                                                  long totalUsedQuota,
                                                  WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        /**
         * If both location permissions are already granted, the origin is allowed immediately.
         * Otherwise the callback is parked and the system request is made, preceded by an
         * explanation dialog when the platform says a rationale should be shown.
         */
        public final void onGeolocationPermissionsShowPrompt(String origin,
                                                             GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {

                if (ContextCompat.checkSelfPermission(Website_1609163292_0c8ba7f015.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Website_1609163292_0c8ba7f015.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {

                    callback.invoke(origin, true, false);
                } else {

                    geoCallback = callback;
                    geoOrigin = origin;

                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            Website_1609163292_0c8ba7f015.this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(
                            Website_1609163292_0c8ba7f015.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {

                        final DialogInterface.OnClickListener listener =
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // OK starts the same permission request as the path
                                        // without a rationale. Cancel, like dismissing the dialog,
                                        // refuses the origin without asking the system.
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE: {
                                                ActivityCompat.requestPermissions(
                                                        Website_1609163292_0c8ba7f015.this,
                                                        locationPermissions,
                                                        1);
                                                break;
                                            }

                                            case DialogInterface.BUTTON_NEGATIVE: {
                                                geoCallback.invoke(geoOrigin, false, false);
                                                break;
                                            }
                                        }
                                    }
                                };

                        final DialogInterface.OnCancelListener cancelListener =
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        geoCallback.invoke(geoOrigin, false, false);
                                    }
                                };

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                                Website_1609163292_0c8ba7f015.this)
                                .setMessage(getString(R.string.location_permission_request))
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener);

                        alertDialog.setOnCancelListener(cancelListener);

                        alertDialog.create().show();
                    } else {
                        ActivityCompat.requestPermissions(
                                Website_1609163292_0c8ba7f015.this,
                                locationPermissions,
                                1);
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }
    }

    final class WebPageClient extends WebViewClient {
        /**
         * Last URL loaded in place or handed off by this client. A navigation to about:blank reads
         * it to decide what to replay.
         */
        String lastUrl = "";

        /**
         * Returns true when the navigation was consumed here (passed to another app, a toast, or a
         * replay) and false when the WebView should load it. The checks run in a fixed order: app
         * links, tel, sms, mailto, geo, market, vnd.youtube, the openExternally branch, and
         * finally the asset and about:blank cases.
         */
        private boolean handleUrlLoading(final WebView view, final Uri uri) {
            final String scheme = uri.getScheme();
            final String url = uri.toString();

            if (UrlUtils.isAppLink(uri)) {

                // A failed hand-off only shows a toast. True is still returned, so the WebView
                // never loads an app link itself.
                if (!FeatureFlags.handleUri(Website_1609163292_0c8ba7f015.this, uri)) {

                    Toast
                            .makeText(getApplicationContext(),
                                    getString(R.string.failed_to_open_url,
                                            UrlUtils.toDisplayUrl(uri)),
                                    Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme)) {

                // tel links become a dial URI opened with ACTION_DIAL, which shows the number in
                // the dialer rather than placing the call.
                launchIntent(
                        Intent.ACTION_DIAL,
                        UriIntents.applyOptions(
                                UrlUtils.toDialUri(uri),
                                5432),
                        R.string.dialer_not_available);
                return true;
            }

            // sms and smsto go through launchUri only while openExternally is off. Otherwise they
            // fall through to the external branch below.
            if (!openExternally
                    && ("sms".equals(scheme)
                    || "smsto".equals(scheme))) {

                launchUri(
                        UriIntents.applyOptions(
                                uri,
                                5432),
                        scheme);
                return true;
            }

            if ("mailto".equals(scheme)) {

                launchIntent(
                        Intent.ACTION_VIEW,
                        UriIntents.applyOptions(
                                uri,
                                5418),
                        R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {

                launchIntent(
                        Intent.ACTION_VIEW,
                        UriIntents.applyOptions(
                                uri,
                                5418),
                        R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {

                launchIntent(
                        Intent.ACTION_VIEW,
                        UriIntents.applyOptions(
                                uri,
                                5432),
                        R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {

                launchIntent(
                        Intent.ACTION_VIEW,
                        UriIntents.applyOptions(
                                uri,
                                5383),
                        R.string.no_app_found_to_open_url);
                return true;
            }

            // Web URLs still load in place. Any other URL is converted by UriIntents.toExternalUri
            // and opened, and if no app accepts it a toast appears but the navigation is still
            // consumed. Any other exception thrown during conversion or opening skips to the
            // fallbacks below.
            if (openExternally) {
                Uri parsed = null;
                try {
                    if (UrlUtils.isWebUrl(uri)) {
                        // Allow the WebView to try and load the URL
                        lastUrl = url;
                        return false;
                    }
                    parsed = UriIntents.toExternalUri(uri);
                    String parsedUrl = parsed.toString();
                    try {
                        FeatureFlags.openUrl(view.getContext(), parsedUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast
                                .makeText(getApplicationContext(),
                                        R.string.no_app_found_to_open_url,
                                        Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = parsedUrl;
                    return true;
                } catch (Exception e) {
                }

                // These fallbacks are reached only after an exception. The toast names the
                // converted URI when conversion succeeded, otherwise the original one, and each
                // path returns true.
                if (UrlUtils.isWebUrl(uri)) {
                    Toast
                            .makeText(getApplicationContext(),
                                    getString(R.string.failed_to_open_url,
                                            UrlUtils.formatUrl(
                                                    UrlUtils.toDisplayUrl(uri))),
                                    Toast.LENGTH_SHORT).show();
                } else if (parsed != null) {
                    Toast
                            .makeText(getApplicationContext(),
                                    getString(R.string.failed_to_open_url,
                                            UrlUtils.toDisplayUrl(parsed)),
                                    Toast.LENGTH_SHORT).show();
                    lastUrl = parsed.toString();
                    return true;
                } else {
                    Toast
                            .makeText(getApplicationContext(),
                                    getString(R.string.failed_to_open_url,
                                            UrlUtils.toDisplayUrl(uri)),
                                    Toast.LENGTH_SHORT).show();
                }

                lastUrl = url;
                return true;
            }

            // This exact asset webkit folder URL is always left to the WebView.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {

                // A navigation to about:blank is always consumed. If lastUrl uses one of the
                // listed schemes its hand-off is repeated, otherwise lastUrl is loaded again:
                // tel:123 redials, while an https page reloads.
                Uri parsed = Uri.parse(lastUrl);
                boolean shouldRedispatch = false;
                if (parsed != null) {
                    String parsedScheme = parsed.getScheme();
                    if ("andromo".equals(parsedScheme)
                            || "tel".equals(parsedScheme)
                            || "mailto".equals(parsedScheme)
                            || "geo".equals(parsedScheme)
                            || "market".equals(parsedScheme)
                            || "vnd.youtube".equals(parsedScheme)
                            || "sms".equals(parsedScheme)
                            || "smsto".equals(parsedScheme)) {
                        shouldRedispatch = true;
                    }
                }

                if (shouldRedispatch) {
                    handleUrlLoading(view, parsed);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }

            // Every remaining URL loads in the WebView and becomes lastUrl.
            lastUrl = url;
            return false;
        }

        /**
         * Records the URI as lastUrl before trying, so an about:blank bounce can replay it even if
         * no app accepted it. A failMessageId of 0 suppresses the failure toast.
         */
        private boolean launchIntent(final String action,
                                     final Uri uri,
                                     final int failMessageId) {
            lastUrl = uri.toString();

            try {
                final Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (failMessageId != 0) {
                    Toast.makeText(getApplicationContext(), failMessageId, Toast.LENGTH_SHORT).show();
                }
            }

            return false;
        }

        /**
         * Works like launchIntent, except the intent comes from FeatureFlags.createIntent with the
         * scheme, and every failure shows the generic no-app toast.
         */
        private boolean launchUri(final Uri uri, final String scheme) {
            lastUrl = uri.toString();

            try {
                final Intent intent = FeatureFlags.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),
                        R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT)
                        .show();
            }

            return false;
        }

        /**
         * Only errors whose URL equals currentUrl are acted on, so errors for other resources are
         * ignored. The page is swapped for about:blank, which onPageStarted keeps out of
         * currentUrl, so Retry reloads the page that failed.
         */
        private void showOfflineDialog(final WebView view, final String failingUrl) {
            if (currentUrl != null
                    && currentUrl.equals(failingUrl)) {

                view.loadUrl("about:blank");

                // The dialog is skipped while the activity is paused or finishing, so no window is
                // attached to an activity that is going away.
                if (resumed && !isFinishing()) {

                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                            Website_1609163292_0c8ba7f015.this);
                    alertDialog.setTitle("No Internet connection");
                    alertDialog.setMessage("Please check your connection and try again.");

                    final DialogInterface.OnClickListener retryListener =
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (currentUrl != null) {
                                        view.loadUrl(currentUrl);
                                    }
                                }
                            };
                    alertDialog.setPositiveButton("Retry", retryListener);

                    final DialogInterface.OnClickListener cancelListener =
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            };
                    alertDialog.setNegativeButton("Cancel", cancelListener);

                    alertDialog.create().show();
                }
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Clears the loading state and progress view and flushes cookies. After about:blank
            // the history is cleared, leaving no back stack behind the blank error page.
            loading = false;
            if (refreshItem != null) {
                MenuItemCompat.setActionView(refreshItem, null);
            }

            CookieSyncManager.getInstance().sync();

            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url,
                                        Bitmap favicon) {
            // about:blank is excluded so that currentUrl keeps naming the page that failed.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            loading = true;
            showRefreshItem();
        }

        @Override
        public final void onReceivedError(WebView view,
                                          int errorCode,
                                          String description,
                                          String failingUrl) {
            // Both onReceivedError overloads feed the same offline handling, one with a plain URL
            // and one with the URL taken from the request.
            showOfflineDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final void onReceivedError(WebView view,
                                          WebResourceRequest request,
                                          WebResourceError error) {
            String failingUrl = request.getUrl().toString();
            showOfflineDialog(view, failingUrl);
        }

        @Override
        public final boolean onRenderProcessGone(WebView view,
                                                 RenderProcessGoneDetail detail) {
            // Returning true tells the WebView the renderer's death was handled. webView is
            // destroyed and set to null, so later uses must check for null, as onKeyDown, refresh,
            // onSaveInstanceState and callWebViewMethod do.
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            return true; // Prevent crash
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view,
                                                                String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both shouldOverrideUrlLoading overloads route through handleUrlLoading.
            return handleUrlLoading(view, request.getUrl());
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Null or empty URLs are consumed without loading and are still recorded as lastUrl.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }
            return handleUrlLoading(view, Uri.parse(url));
        }
    }
}
