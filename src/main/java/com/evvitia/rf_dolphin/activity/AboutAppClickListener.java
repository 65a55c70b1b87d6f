/*
 * Click listener that closes the AboutAppActivity it was created with.
 */
package com.evvitia.rf_dolphin.activity;

import android.view.View;

class AboutAppClickListener implements View.OnClickListener {
	final AboutAppActivity activity;

	AboutAppClickListener(final AboutAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.finish();
	}
}
