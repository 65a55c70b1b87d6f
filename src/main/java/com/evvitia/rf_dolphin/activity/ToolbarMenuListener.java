/*
 * Sends toolbar menu clicks to MainActivity.onOptionsItemSelected, so they toggle the same
 * settings as the options menu.
 */
package com.evvitia.rf_dolphin.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
	final MainActivity activity;

	ToolbarMenuListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(final MenuItem item) {
		return this.activity.onOptionsItemSelected(item);
	}
}
