package com.ixlerel.dev918181.app1094217;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The home screen: the app's name in the toolbar over a list of the screens in
 * R.array.activity_000_classes, each shown by its title.
 */
public abstract class DashboardActivity extends AndromoActivity {

	protected ListView listView;

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.dashboard_main);
	}

	@Override
	protected String getActivityTitle() {
		return getString(R.string.app_name);
	}

	@Override
	protected String getScreenName() {
		return "Dashboard";
	}

	@Override
	public String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean shouldShowAds() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The home screen has no screen above it to go up to.
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);

		final String[] screens = getActivityClasses();
		final String[] titles = new String[screens.length];
		for (int i = 0; i < screens.length; i++) {
			// Each screen's title is the string named <class>_activity_title.
			titles[i] = getString(getResources().getIdentifier(
					screens[i] + "_activity_title", "string", getPackageName()));
		}
		listView = findViewById(R.id.list);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
	}
}
