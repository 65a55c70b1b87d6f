/*
 * Overrides a() to register Crashlytics with Fabric and then start AboutAppActivity.
 */
package com.evvitia.rf_dolphin.activity;

import android.content.Intent;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class StartupActivity extends com.mimeren.browser.addons.a_2 {

	@Override
	protected void a() {
		Fabric.with(this, new Crashlytics());
		startActivity(new Intent(this, AboutAppActivity.class));
	}
}
