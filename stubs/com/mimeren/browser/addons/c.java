package com.mimeren.browser.addons;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/*
 * Stand-in for the browser host's add-on SDK, which no registry serves (see README.md).
 */
/** Base of the add-on's service: the browser binds it and connects with a(j). */
public abstract class c extends Service {
	private static c running;

	@Override
	public void onCreate() {
		super.onCreate();
		running = this;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new Connection();
	}

	/** The browser has connected. */
	protected abstract void a(j host);

	/** The browser has disconnected. */
	protected abstract void b(j host);

	/** The add-on's running service. */
	public static c a() {
		return running;
	}

	/** Makes a listener into a dialog button's listener. */
	public bq a(bq listener) {
		return listener;
	}

	/** What a bound browser holds: j.connect hands itself to the add-on through it. */
	public class Connection extends Binder {
		void connect(j host) {
			a(host);
		}
	}
}
