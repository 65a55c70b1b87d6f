package com.mimeren.browser.addons;

import android.app.Activity;
import android.os.Bundle;

/*
 * Stand-in for the browser host's add-on SDK, which no registry serves (see README.md).
 */
/** The add-on's launcher screen: runs the add-on's a() and closes, as it has no view. */
public abstract class a_2 extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a();
		finish();
	}

	protected abstract void a();
}
