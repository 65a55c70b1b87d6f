/*
 * Master-password prompt for MainActivity. OK posts the entered password and the current autofill
 * setting to the activity's handler, so fillSelectedItem runs again with that password. Cancel
 * resets the attempt count, so the next prompt shows the first-time text instead of the retry
 * text.
 */
package com.evvitia.rf_dolphin.activity;

import android.app.Activity;
import android.os.Message;

import com.evvitia.rf_dolphin.MasterPasswordDialog;

class PasswordDialog extends MasterPasswordDialog {
	final MainActivity activity;

	PasswordDialog(final MainActivity activity, final Activity context,final String title, final int textId) {
		super(context, title, textId);
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		MainActivity.passwordAttempts = 0;
	}

	@Override
	public void onOk() {
		final Message message = Message.obtain();
		message.obj = this.getPassword();
		message.arg1 = (this.activity.prefs.getBoolean("autofill", true) ? 1	: 0);
		if (this.activity.handler != null) {
			this.activity.handler.sendMessage(message);
		}
	}
}
