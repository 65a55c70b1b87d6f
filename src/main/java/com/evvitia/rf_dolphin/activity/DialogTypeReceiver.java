/*
 * On each broadcast, passes MainActivity's save-forms script and the intent's DATA_TYPE extra to
 * RFAddonService, then finishes the activity. The script may be null. MainActivity registers this
 * receiver in onCreate and unregisters it in onDestroy.
 */
package com.evvitia.rf_dolphin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvitia.rf_dolphin.RFAddonService;

class DialogTypeReceiver extends BroadcastReceiver {
	final MainActivity activity;

	DialogTypeReceiver(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		RFAddonService.sendSaveFormsScript(activity.buildSaveFormsScript(), intent.getStringExtra("DATA_TYPE"));
		activity.finish();
	}
}
