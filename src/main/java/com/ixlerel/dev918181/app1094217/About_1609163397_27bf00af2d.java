/*
 * Displays an About screen whose name, title, HTML description and up to five link buttons come
 * from string resources, and each of these is shown only when its string is non-empty. onCreate
 * fills the views and wires every button to openUrl. openUrl sends links the app handles itself to
 * FeatureFlags.handleUri and all others to FeatureFlags.openUrl, and shows a toast when either
 * fails. Ad display is gated by a static AdGate shared by all instances of this class, and a
 * content ad is loaded into contentAdLayout from both setupAds and the end of onCreate. The
 * remaining overrides answer hooks declared by AndromoActivity with fixed values or resources.
 */
package com.ixlerel.dev918181.app1094217;

import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class About_1609163397_27bf00af2d extends AndromoActivity {
	// ------------------------------------------------------------------------
	// --- PRIVATE VARIABLES --------------------------------------------------
	// ------------------------------------------------------------------------

    private static AndromoActivity.AdGate adGate = new AndromoActivity.AdGate();

	/**
	 * Index of this screen among the app's activity classes. The value -1 means it has not been
	 * looked up yet, and onCreate asks ActivityClasses for it only while the field still holds -1.
	 */
	int activityIndex = -1;
    private int savedIndex = -1;

	// ------------------------------------------------------------------------
	// --- PROTECTED METHODS --------------------------------------------------
	// ------------------------------------------------------------------------

    public final void openUrl(String url) {
        // URLs that are not handled in the app are passed to an external activity
        if (!UrlUtils.isAppLink(Uri.parse(url)))
        {
            // Opening fails when no installed app can handle the URL; that case is caught and
            // reported as a short toast so the activity keeps running.
            try {
                FeatureFlags.openUrl(About_1609163397_27bf00af2d.this, url);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(About_1609163397_27bf00af2d.this, com.ixlerel.dev918181.app1094217.R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            // Links that UrlUtils.isAppLink accepts are routed inside the app by
            // FeatureFlags.handleUri; the URL string is parsed again for this call.
            boolean result = FeatureFlags.handleUri(About_1609163397_27bf00af2d.this, Uri.parse(url));
            // handleUri reports failure by returning false rather than throwing, so the
            // toast names the URL that failed.
            if (!result)
                Toast.makeText(About_1609163397_27bf00af2d.this, getString(com.ixlerel.dev918181.app1094217.R.string.failed_to_open_url, url), Toast.LENGTH_SHORT).show();

        }
    }

	@Override
	protected final boolean shouldShowAds() {
		// Ads are allowed only when the adGate approves this activity with the string "none".
		// Because the gate is static, every instance of this screen consults the same object.
		return adGate.isAllowed(About_1609163397_27bf00af2d.this, "none");
	}

	@Override
	protected final boolean hasNavigationDrawer() {
		// Fixed false: this screen declares no navigation drawer.
		return false;
	}

    @Override
    public final String[] getActivityClasses() {
        // Reads the string array resource activity_000_classes on every call; the result is not
        // cached.
        return getResources().getStringArray(com.ixlerel.dev918181.app1094217.R.array.activity_000_classes);
    }

    @Override
	protected final String getScreenName() {
		// A fixed screen name, kept separate from the localized title that getActivityTitle
		// returns.
		return "About";
	}

	@Override
	protected final String getActivityTitle() {
		return getString(com.ixlerel.dev918181.app1094217.R.string.About_1609163397_27bf00af2d_activity_title);
	}

	@Override
    protected final void setContentLayout() {
        // Inflates about_us_main. The view ids looked up in onCreate are expected in this layout,
        // and each lookup is null-checked in case one is absent.
        setContentView(com.ixlerel.dev918181.app1094217.R.layout.about_us_main);
    }

    @Override
    public final void setupAds() {
        // The base ad setup runs first, and then a content ad is placed in contentAdLayout;
        // onCreate makes the same AdLoader.loadAd call at its end.
        super.setupAds();

        AdLoader.loadAd(About_1609163397_27bf00af2d.this, findViewById(com.ixlerel.dev918181.app1094217.R.id.contentAdLayout), AdConfig.AdSettings.CONTENT);
    }

	// ------------------------------------------------------------------------
	// --- PUBLIC METHODS -----------------------------------------------------
	// ------------------------------------------------------------------------

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityThemer.applyTheme(this);

        if (activityIndex == -1) {
            activityIndex = ActivityClasses.getActivityIndex(About_1609163397_27bf00af2d.this);
        }

        // Uses the same title resource that getActivityTitle returns.
        setActivityTitle(com.ixlerel.dev918181.app1094217.R.string.About_1609163397_27bf00af2d_activity_title);

		// Each text view is filled only when its string resource is non-empty. An empty string
		// leaves the view at whatever visibility the layout gives it, and a view missing from the
		// layout is skipped.
		final TextView name = findViewById(com.ixlerel.dev918181.app1094217.R.id.name); 
		if (name!=null) {
			String nameText = getString(com.ixlerel.dev918181.app1094217.R.string.About_1609163397_27bf00af2d_name);
			if (!nameText.equals("")) {
				name.setText(nameText); name.setVisibility(View.VISIBLE); 
			}
		}

		final TextView title = findViewById(com.ixlerel.dev918181.app1094217.R.id.title); 
		if (title!=null) {
			String titleText = getString(com.ixlerel.dev918181.app1094217.R.string.About_1609163397_27bf00af2d_title);
			if (!titleText.equals("")) {
				title.setText(titleText); title.setVisibility(View.VISIBLE); 
			}
		}

		final TextView description = findViewById(com.ixlerel.dev918181.app1094217.R.id.description); 
		if (description!=null) {
			String descriptionText = getString(com.ixlerel.dev918181.app1094217.R.string.About_1609163397_27bf00af2d_description);
			if (!descriptionText.equals("")) {
				// The description is interpreted as HTML, so markup in the resource is rendered.
				// The deprecated single-argument Html.fromHtml is the reason onCreate suppresses
				// deprecation warnings.
				description.setText(Html.fromHtml(descriptionText)); description.setVisibility(View.VISIBLE); 
			}
		}

		// The shared button row becomes visible as soon as any one of the five URL strings is
		// non-empty; if all five are empty, neither the row nor any button is changed. Each URL is
		// captured in a final local, so its click listener opens exactly that URL through openUrl.
		final RelativeLayout buttonLayout = findViewById(com.ixlerel.dev918181.app1094217.R.id.buttonLayout);
		if (buttonLayout!=null) {
			final ImageView aboutUsFacebook = findViewById(com.ixlerel.dev918181.app1094217.R.id.aboutUsFacebook);
			if (aboutUsFacebook!=null) {
				final String facebookUrl = getString(com.ixlerel.dev918181.app1094217.R.string.About_1609163397_27bf00af2d_facebook);
				if (!facebookUrl.equals("")) {
					buttonLayout.setVisibility(View.VISIBLE); aboutUsFacebook.setVisibility(View.VISIBLE); 
					aboutUsFacebook.setOnClickListener(new View.OnClickListener() {
						@Override
						public final void onClick(View v) {
                            openUrl(facebookUrl);
						}
					});
				}
			}
			final ImageView aboutUsTwitter = findViewById(com.ixlerel.dev918181.app1094217.R.id.aboutUsTwitter);
			if (aboutUsTwitter!=null) {
				final String twitterUrl = getString(com.ixlerel.dev918181.app1094217.R.string.About_1609163397_27bf00af2d_twitter);
				if (!twitterUrl.equals("")) {
					buttonLayout.setVisibility(View.VISIBLE); aboutUsTwitter.setVisibility(View.VISIBLE); 
					aboutUsTwitter.setOnClickListener(new View.OnClickListener() {
						@Override
						public final void onClick(View v) {
                            openUrl(twitterUrl);
						}
					});
				}
			}
			final ImageView aboutUsLinkedIn = findViewById(com.ixlerel.dev918181.app1094217.R.id.aboutUsLinkedIn);
			if (aboutUsLinkedIn!=null) {
				final String linkedInUrl = getString(com.ixlerel.dev918181.app1094217.R.string.About_1609163397_27bf00af2d_linkedin);
				if (!linkedInUrl.equals("")) {
					buttonLayout.setVisibility(View.VISIBLE); aboutUsLinkedIn.setVisibility(View.VISIBLE); 
					aboutUsLinkedIn.setOnClickListener(new View.OnClickListener() {
						@Override
						public final void onClick(View v) {
                            openUrl(linkedInUrl);
						}
					});
				}
			}
			final ImageView aboutUsGooglePlus = findViewById(com.ixlerel.dev918181.app1094217.R.id.aboutUsGooglePlus);
			if (aboutUsGooglePlus!=null) {
				final String googleplusUrl = getString(com.ixlerel.dev918181.app1094217.R.string.About_1609163397_27bf00af2d_googleplus);
				if (!googleplusUrl.equals("")) {
					buttonLayout.setVisibility(View.VISIBLE); aboutUsGooglePlus.setVisibility(View.VISIBLE); 
					aboutUsGooglePlus.setOnClickListener(new View.OnClickListener() {
						@Override
						public final void onClick(View v) {
                            openUrl(googleplusUrl);
						}
					});
				}
			}
			// This button follows the same pattern as the others. For example, a non-empty website
			// string with the other four empty shows the row with only this button visible.
			final ImageView aboutUsWebsite = findViewById(com.ixlerel.dev918181.app1094217.R.id.aboutUsWebsite);
			if (aboutUsWebsite!=null) {
				final String websiteUrl = getString(com.ixlerel.dev918181.app1094217.R.string.About_1609163397_27bf00af2d_website);
				if (!websiteUrl.equals("")) {
					buttonLayout.setVisibility(View.VISIBLE); aboutUsWebsite.setVisibility(View.VISIBLE); 
					aboutUsWebsite.setOnClickListener(new View.OnClickListener() {
						@Override
						public final void onClick(View v) {
                            openUrl(websiteUrl);
						}
					});
				}
			}
		}

        // Loaded last, after every text view and button has been configured.
        AdLoader.loadAd(About_1609163397_27bf00af2d.this, findViewById(com.ixlerel.dev918181.app1094217.R.id.contentAdLayout), AdConfig.AdSettings.CONTENT);
    }

	// ------------------------------------------------------------------------
	// --- MENU FUNCTIONS -----------------------------------------------------
	// ------------------------------------------------------------------------

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu handling is left entirely to the base class; neither method adds items or handles a
		// selection here.
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	// ------------------------------------------------------------------------
	// --- OVERRIDDEN METHODS -------------------------------------------------
	// ------------------------------------------------------------------------

	@Override
	public void onStart() {
		// These lifecycle overrides only delegate to the superclass and add no behaviour of their
		// own.
		super.onStart();
	}

	@Override
	public void onStop(){
		super.onStop();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
	}

	@Override
	public void onResume(){
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
