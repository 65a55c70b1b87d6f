package com.evvitia.rf_dolphin.activity;

import android.app.Activity;
import android.os.Bundle;

import com.evvitia.rf_dolphin.R;

/**
 * The about screen that the launcher opens: the add-on's name, version and what it does. OK closes
 * it.
 */
public class AboutAppActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_app);
		findViewById(R.id.about_ok).setOnClickListener(new AboutAppClickListener(this));
	}
}
