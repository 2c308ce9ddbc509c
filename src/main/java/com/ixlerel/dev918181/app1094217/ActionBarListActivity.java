/*
 * Abstract AndromoActivity base that requires subclasses to handle list item clicks; it declares
 * no members.
 */
package com.ixlerel.dev918181.app1094217;

import android.widget.AdapterView;

public abstract class ActionBarListActivity extends AndromoActivity implements AdapterView.OnItemClickListener {

}
