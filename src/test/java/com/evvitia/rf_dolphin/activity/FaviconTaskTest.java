/*
 * Opens MainActivity on the companion data and checks the icons it fetches over HTTP. setUp routes
 * every AsyncTask to a paused executor and resets the static folderStack so each test opens at the
 * root. It also points the JVM's proxy at a local server on stubs/favicons, which tearDown stops
 * and clears. The test counts batches and inspects the preferences, which map an item's full path
 * to an icon file, as well as the rows' drawables.
 */
package com.evvitia.rf_dolphin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.evvitia.rf_dolphin.FileItem;
import com.evvitia.rf_dolphin.R;
import com.sun.net.httpserver.HttpServer;

import favicon.FaviconServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

/** The list fetches its items' icons from the favicon service and shows them. */
@RunWith(RobolectricTestRunner.class)
public class FaviconTaskTest {
	private final PausedExecutorService tasks = new PausedExecutorService();
	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		MainActivity.folderStack = null;
		server = FaviconServer.start(new File("stubs/favicons"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void tearDown() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Runs the favicon batches, each of which starts the next one, until none is left; gives their count. */
	private int runBatches() {
		int batches = 0;
		while (tasks.runAll() > 0) {
			shadowOf(Looper.getMainLooper()).idle();
			batches++;
		}
		return batches;
	}

	private static Drawable shownIcon(MainActivity activity, int row) {
		ListView list = (ListView) activity.findViewById(R.id.expandable_list);
		// A null convertView makes getView build a fresh row, so the drawable reflects the current
		// state.
		return ((ImageView) activity.adapter.getView(row, null, list).findViewById(R.id.iv_icon)).getDrawable();
	}

	private static FileItem item(MainActivity activity, int row) {
		return (FileItem) activity.adapter.getItem(row);
	}

	@Test
	public void theListFetchesIconsInBatchesKeepsOneFilePerIconAndNoneForTheDefault() {
		MainActivity activity = PinAndListScreensTest.open("https://wiki.example.net/login", true);
		// The matching list for the wiki URL runs one batch and stores no icon, in the preferences
		// or in faviconMap.
		assertEquals(1, runBatches());
		SharedPreferences prefs = activity.prefs;
		assertFalse(prefs.contains("/Work/Wiki.rfp"));
		assertTrue(activity.faviconMap.isEmpty());

		prefs.edit().putBoolean("hidefolders", true).commit();
		activity.findViewById(R.id.btLogins).performClick();
		// With folders hidden, the Logins tab takes two batches. Mail and Shop end up with the
		// same file and Intranet with another, while the other three get no entry.
		assertEquals(2, runBatches());
		String mail = prefs.getString("/Mail.rfp", "");
		String intranet = prefs.getString("/Work/Intranet.rfp", "");
		assertTrue(new File(mail).isFile() && new File(intranet).isFile());
		assertEquals(mail, prefs.getString("/Shop.rfp", ""));
		assertNotEquals(mail, intranet);
		for (String item : new String[] {"/Work/Wiki.rfp", "/Finance/Bank.rfp", "/Finance/Cards/Card.rfp"}) {
			assertFalse(prefs.contains(item));
		}
		// Row 0 shows a fetched drawable instead of the item's own icon. Row 3 has no entry and
		// shows its own.
		assertNotSame(item(activity, 0).getIcon(), shownIcon(activity, 0));
		assertSame(item(activity, 3).getIcon(), shownIcon(activity, 3));

		// Once Intranet's file is gone, reloading removes its entry and row 2 falls back to the
		// item's icon.
		new File(intranet).delete();
		activity.findViewById(R.id.btLogins).performClick();
		assertSame(item(activity, 2).getIcon(), shownIcon(activity, 2));
		assertFalse(prefs.contains("/Work/Intranet.rfp"));
	}
}
