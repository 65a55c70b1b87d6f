/*
 * Routes list taps in MainActivity: a tap on the parent row pops one folder level, and any other
 * tap records the row and starts filling it.
 */
package com.evvitia.rf_dolphin.activity;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	ItemClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,final int position, final long rowId) {
			// Position 0 is treated as the ".." row only while a folder is open and folders are
			// shown, matching when createAdapter puts that row first.
			if ((position == 0) && (MainActivity.folderStack.size() != 0)
					&& !(this.activity.prefs.getBoolean("hidefolders", false))) {
				activity.goBack();
			} else {
				// The adapter's row id is used directly as the index into MainActivity's items;
				// the empty password marks a first try.
				MainActivity.selectedIndex = (int) rowId;
				this.activity.fillSelectedItem("", activity.prefs.getBoolean(
						"autofill", true));
			}
		}
}
