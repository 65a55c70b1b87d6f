/*
 * Turns a message from PasswordDialog back into a fillSelectedItem call: obj carries the password,
 * and arg1 equal to 1 means autofill.
 */
package com.evvitia.rf_dolphin.activity;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		activity.fillSelectedItem((String) msg.obj,
				(msg.arg1 == 1));
	}
}
