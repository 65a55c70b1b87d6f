package com.evvitia.rf_dolphin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitia.rf_dolphin.activity.AboutAppActivity;
import com.evvitia.rf_dolphin.activity.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example, not a test: it plays the launcher's part under Robolectric and prints
 * each step. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() {
		System.out.println("== The launcher starts the add-on");
		Activity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
		Intent started = shadowOf(startup).getNextStartedActivity();
		System.out.println("started: " + started.getComponent().getShortClassName());
		Activity about = Robolectric.buildActivity(AboutAppActivity.class, started).setup().get();
		printTexts(about.findViewById(android.R.id.content));
		about.findViewById(R.id.about_ok).performClick();
		System.out.println("pressed OK; the about screen " + (about.isFinishing() ? "closed" : "stayed open"));
	}

	private static void printTexts(View view) {
		if (view instanceof TextView) {
			System.out.println("  [" + ((TextView) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
