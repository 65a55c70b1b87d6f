/*
 * Dialog button listener that finishes the MainActivity it holds; MainActivity attaches it to the
 * OK button of dialog 2.
 */
package com.evvitia.rf_dolphin.activity;

import android.content.DialogInterface;

class DialogFinishListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	DialogFinishListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.activity.finish();
	}
}
