/*
 * Abstract DashboardActivity variant that requires subclasses to handle list item clicks; it adds
 * no members.
 */
package com.ixlerel.dev918181.app1094217;

import android.widget.AdapterView;

public abstract class ActionBarListDashboardActivity extends DashboardActivity implements AdapterView.OnItemClickListener {
}
