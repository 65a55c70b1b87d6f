/*
 * Walks the add-on through one session under Robolectric inside a single JUnit method and prints
 * what happens at each step. Each step builds its screen from the Intent the step before it
 * started, so the order matters: the startup and about screens come first, then binding
 * RFAddonService with the companion provider registered. After that the add-on button opens the
 * PIN screen, the PIN opens the list, and Mail is tapped. Icon fetches made while the list loads
 * go through a local HTTP server set as the JVM's proxy, and they run on a paused executor that
 * the loop drains.
 */
package com.evvitia.rf_dolphin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evvitia.rf_dolphin.activity.AboutAppActivity;
import com.evvitia.rf_dolphin.activity.MainActivity;
import com.evvitia.rf_dolphin.activity.PincodeActivity;
import com.evvitia.rf_dolphin.activity.StartupActivity;
import com.evvitia.roboform.RFAddonsDataProvider;
import com.mimeren.browser.addons.bj;
import com.mimeren.browser.addons.j;
import com.sun.net.httpserver.HttpServer;

import favicon.FaviconServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

/**
 * The README's example, not a test: it plays the launcher's and the browser's parts under
 * Robolectric and prints each step. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() throws Exception {
		System.out.println("== The launcher starts the add-on");
		// setup() takes the activity through create, start and resume. The Intent it started is
		// read from its shadow and reused to build the about screen, as the launcher would.
		Activity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
		Intent started = shadowOf(startup).getNextStartedActivity();
		System.out.println("started: " + started.getComponent().getShortClassName());
		Activity about = Robolectric.buildActivity(AboutAppActivity.class, started).setup().get();
		printTexts(about.findViewById(android.R.id.content));
		about.findViewById(R.id.about_ok).performClick();
		System.out.println("pressed OK; the about screen " + (about.isFinishing() ? "closed" : "stayed open"));

		System.out.println("== The browser binds the add-on, with the companion app's provider on stubs/companion-data.json");
		Application app = RuntimeEnvironment.getApplication();
		// Registered before the service exists, so every later query to this authority during the
		// session reaches it.
		Robolectric.setupContentProvider(RFAddonsDataProvider.class, RFAddonsDataProvider.AUTHORITY);
		Intent bind = new Intent("com.mimeren.browser.addons.ADDON").setPackage(app.getPackageName());
		// get(0) throws if the package manager finds no service for this action in this package.
		ResolveInfo found = app.getPackageManager().queryIntentServices(bind, 0).get(0);
		System.out.println("bound: " + found.serviceInfo.name);
		RFAddonService service = Robolectric.buildService(RFAddonService.class, bind).create().get();
		j browser = new j();
		browser.connect(service.onBind(bind));
		System.out.println("add-on bar shown: " + browser.a.shown + ", button icon set: " + (browser.a.icon != null));
		bj tab = new bj(browser);
		tab.a("https://mail.example.com/login");
		browser.select(tab);
		System.out.println("current tab: " + tab.h() + ", page interfaces: " + tab.interfaces.keySet());

		System.out.println("== The user clicks the add-on's button");
		browser.clickAddonButton();
		// Idling runs the work the click posted. The Intent that opens the PIN screen is then read
		// from the application's shadow and carries the tab's URL.
		shadowOf(Looper.getMainLooper()).idle();
		started = shadowOf(app).getNextStartedActivity();
		System.out.println("started: " + started.getComponent().getShortClassName() + " for "
				+ started.getStringExtra("com.roboform.extra.extra_url"));
		PincodeActivity pin = Robolectric.buildActivity(PincodeActivity.class, started).setup().get();
		// Keys 2, 4, 6 and 8, then OK, pressed in that order.
		for (int key : new int[] {R.id.button2, R.id.button4, R.id.button6, R.id.button8, R.id.button_ok}) {
			pin.findViewById(key).performClick();
		}
		System.out.println("typed the PIN 2468 and pressed OK");
		started = shadowOf(pin).getNextStartedActivity();
		System.out.println("started: " + started.getComponent().getShortClassName());
		System.out.println("the favicon service's stand-in starts on loopback; the JVM's proxy settings point at it");
		// Serves files under stubs/favicons on a loopback port. The proxy properties are set
		// before the list is built, so the HTTP connections its icon fetches make go through that
		// port.
		HttpServer favicons = FaviconServer.start(new File("stubs/favicons"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(favicons.getAddress().getPort()));
		PausedExecutorService background = new PausedExecutorService();
		// AsyncTasks queue here and run only when runAll is called, so the fetches happen inside
		// the loop below.
		ShadowPausedAsyncTask.overrideExecutor(background);
		MainActivity list = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		// runAll returns how many tasks it ran. Idling after each round delivers their results on
		// the main thread, where more fetches may be queued, and the loop stops after a round that
		// runs nothing.
		while (background.runAll() > 0) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		favicons.stop(0);
		ListView rows = (ListView) list.findViewById(R.id.expandable_list);
		System.out.println("list '" + list.getTitle() + "':");
		int mail = -1;
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			FileItem item = (FileItem) rows.getAdapter().getItem(i);
			System.out.println("  " + item.getName() + ", icon "
					+ app.getSharedPreferences("rf_settings", 0).getString(item.getFullPath(), "of its type"));
			// Keeps the last row named Mail. If there is none, mail stays -1 and the tap below
			// gets position -1.
			mail = item.getName().equals("Mail") ? i : mail;
		}

		System.out.println("== The user taps Mail");
		rows.performItemClick(null, mail, mail);
		System.out.println("the list " + (list.isFinishing() ? "closed" : "stayed open") + "; the tab was given:");
		for (String script : tab.scripts) {
			// Scripts longer than 150 characters are cut to their first 150, followed by an
			// ellipsis.
			System.out.println("  " + (script.length() > 150 ? script.substring(0, 150) + "..." : script));
		}
	}

	/**
	 * Depth-first over the view tree. Every TextView prints its text, including buttons since
	 * Button extends TextView, and views that are neither a TextView nor a ViewGroup are skipped.
	 */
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
