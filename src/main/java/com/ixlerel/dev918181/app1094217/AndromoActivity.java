package com.ixlerel.dev918181.app1094217;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of every screen: applies the theme, sets the layout, makes its toolbar the action bar with
 * the screen's title, and adds the About item to the options menu.
 */
public abstract class AndromoActivity extends AppCompatActivity {

	protected abstract void setContentLayout();

	protected abstract String getActivityTitle();

	protected abstract String getScreenName();

	public abstract String[] getActivityClasses();

	protected abstract boolean shouldShowAds();

	/**
	 * No screen of this app has a navigation drawer.
	 */
	protected boolean hasNavigationDrawer() {
		return false;
	}

	/**
	 * Called from onCreate only when shouldShowAds() is true; subclasses load their ads here.
	 */
	public void setupAds() {
	}

	/**
	 * True for a detail screen, which gets the detail theme.
	 */
	protected boolean isDetailEnabled() {
		return false;
	}

	/**
	 * Public, as the framework's ContextThemeWrapper declares it.
	 */
	public int getThemeResId() {
		return isDetailEnabled() ? R.style.DetailOverrides_UnpinnedNoImage : R.style.AppTheme;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(getThemeResId());
		super.onCreate(savedInstanceState);

		setContentLayout();

		final Toolbar toolbar = findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// Without a navigation drawer the home button is the Up arrow.
			actionBar.setDisplayHomeAsUpEnabled(!hasNavigationDrawer());
			actionBar.setTitle(getActivityTitle());
		}

		if (shouldShowAds()) {
			setupAds();
		}
	}

	protected void setActivityTitle(int titleResId) {
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(titleResId);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, R.id.about, Menu.CATEGORY_SECONDARY, R.string.options_menu_about);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return ActivityClasses.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
	}

	/**
	 * Decides whether a screen shows ads from the given ad network.
	 */
	static class AdGate {
		/**
		 * This app is built with no ad network ("none"), so no network is allowed to show ads.
		 */
		boolean isAllowed(Context context, String network) {
			return false;
		}
	}
}
