package com.ixlerel.dev918181.app1094217;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

/**
 * About screen showing the app's version, developer, build and copyright information.
 */
public class AndromoAboutActivity extends AppCompatActivity {
	protected Toolbar toolbar;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set status bar color for Lollipop devices
		ActivityThemer.applyTheme(this);

		setContentView(R.layout.about_layout);

		// Toolbar
		toolbar = findViewById(R.id.toolbar);
		// Without a toolbar in the layout, the error is only logged. getSupportActionBar may then
		// return null, which the next check handles.
		if (toolbar != null) {
			// Support actionbar setup
			setSupportActionBar(toolbar);
		} else {
			Log.e("AndromoAboutActivity", "Could not find toolbar in layout.");
		}

		// Action bar setup
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.show();
			// The home icon is hidden while the Up arrow is shown, so the arrow is the only home
			// control, and onOptionsItemSelected maps it to finish().
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);

			// about_dialog_title is a format string, and the app_name resource is inserted as its
			// argument.
			actionBar.setTitle(getString(R.string.about_dialog_title, getString(R.string.app_name)));
		}

		// App version
		final TextView appVersionTextView = findViewById(R.id.app_version);
		if (appVersionTextView != null) {
			// The version comes from AppInfo at runtime, and the formatted result is rendered as
			// HTML.
			appVersionTextView.setText(Html.fromHtml(getString(R.string.about_dialog_app_version,
					AppInfo.getVersionName(AndromoAboutActivity.this))));
		}

		// App developed by
		final TextView appDeveloperTextView = findViewById(R.id.app_developer);
		if (appDeveloperTextView != null) {
			// The developer name is passed wrapped in bold tags, which Html.fromHtml renders as
			// bold text; the view is then forced visible.
			appDeveloperTextView.setText(Html.fromHtml(getString(R.string.about_dialog_developed_by,
					"<b>Jane Doe</b>")));
			appDeveloperTextView.setVisibility(View.VISIBLE);
		}

		// Build version
		final TextView buildVersionTextView = findViewById(R.id.build_version);
		if (buildVersionTextView != null) {
			buildVersionTextView.setText(getString(R.string.about_dialog_build_version,
					"5.3.20/2.0"));
		}

		// Copyright
		final TextView copyrightTextView = findViewById(R.id.copyright);
		if (copyrightTextView != null) {
			copyrightTextView.setText(getString(R.string.about_dialog_copyright, "2020"));
		}

		// Analytics notice
		final View analyticsNotice = findViewById(R.id.analytics_notice);
		if (analyticsNotice != null) {
			// GONE rather than INVISIBLE, so a disabled notice takes up no space in the layout.
			analyticsNotice.setVisibility(AnalyticsConfig.isEnabled() ? View.VISIBLE : View.GONE);
		}

		// Separator
		final View separator = findViewById(R.id.about_separator);
		if (separator != null) {
			separator.setVisibility(View.VISIBLE);
		}

		// The developer section, logo, banner and custom text are all hidden, each only if it is
		// present in the layout.
		final View aboutDeveloper = findViewById(R.id.about_andromo);
		if (aboutDeveloper != null) {
			aboutDeveloper.setVisibility(View.GONE);
		}

		final View imageView = findViewById(R.id.andromo_logo);
		if (imageView != null) {
			imageView.setVisibility(View.GONE);
		}
		final View bannerView = findViewById(R.id.andromo_banner);
		if (bannerView != null) {
			bannerView.setVisibility(View.GONE);
		}

		// Custom text
		final TextView customText = findViewById(R.id.custom_text);
		if (customText != null) {
			customText.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up closes this screen, but the item is still passed to super and super's result is
		// returned, so true is not forced here.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		// These lifecycle overrides only call through to AppCompatActivity.
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onResume() {
		super.onResume();

	}
}
