package com.evvitia.rf_dolphin.activity;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's showDialog prepares a managed dialog only once and before its views exist; this
 * runs the platform's own, which creates the dialog and prepares it on every show.
 */
@Implements(Activity.class)
public class PlatformDialogs extends ShadowActivity {

	@Implementation
	@Override
	protected boolean showDialog(int id, Bundle args) {
		return reflector(Platform.class, realActivity).showDialog(id, args);
	}

	@ForType(value = Activity.class, direct = true)
	interface Platform {
		boolean showDialog(int id, Bundle args);
	}
}
