/*
 * A Handler on the given Looper that passes each received message, with the stored j, to
 * j.access$2600.
 */
package com.mimeren.browser.addons;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class y extends Handler {
	final j a;

	y(j host, Looper worker) {
		super(worker);
		a = host;
	}

	@Override
	public void handleMessage(Message msg) {
		j.access$2600(a, msg);
	}
}
