/*
 * Checks the launcher path in one test: StartupActivity's first started Intent must name the about
 * screen, that screen built from the same Intent shows the add-on's name, and OK leaves it
 * finishing.
 */
package com.evvitia.rf_dolphin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.evvitia.rf_dolphin.activity.AboutAppActivity;
import com.evvitia.rf_dolphin.activity.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens the about screen; a click closes it. */
@RunWith(RobolectricTestRunner.class)
public class AboutAppTest {

	@Test
	public void launcherOpensAboutScreenAndOkClosesIt() {
		StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
		Intent started = shadowOf(startup).getNextStartedActivity();
		// Compares the full class name, so the component must be AboutAppActivity itself.
		assertEquals(AboutAppActivity.class.getName(), started.getComponent().getClassName());

		AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class, started).setup().get();
		assertEquals("Password add-on", ((TextView) about.findViewById(R.id.about_name)).getText().toString());
		about.findViewById(R.id.about_ok).performClick();
		assertTrue(about.isFinishing());
	}
}
