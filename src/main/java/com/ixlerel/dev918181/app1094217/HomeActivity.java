package com.ixlerel.dev918181.app1094217;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * The launcher: a tap on a row of the home list starts that screen.
 */
public class HomeActivity extends ActionBarListDashboardActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final String className = ActivityClasses.getActivityClassName(this, getActivityClasses()[position]);
		startActivity(new Intent().setClassName(this, className));
	}
}
