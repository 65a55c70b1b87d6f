/*
 * Tests the PIN and list screens on the companion data, each built from an Intent that carries
 * only the URL extra. PlatformDialogs makes a managed dialog be created and prepared again on
 * every show, which the master-password test relies on. setUp parks AsyncTasks on a paused
 * executor and resets MainActivity's static folderStack and passwordAttempts, which would
 * otherwise carry over between tests. Helpers read row names, tap rows, press keys, pick toolbar
 * items and answer dialogs. Tests that need a tab get it from RFAddonServiceTest.browserOn and
 * check the scripts it received.
 */
package com.evvitia.rf_dolphin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.Toolbar;

import com.evvitia.rf_dolphin.FileItem;
import com.evvitia.rf_dolphin.R;
import com.evvitia.rf_dolphin.RFAddonServiceTest;
import com.mimeren.browser.addons.bj;
import com.evvitia.roboform.RFAddonsDataProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** The PIN and list screens on the companion app's data, as the service opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlatformDialogs.class)
public class PinAndListScreensTest {

	@Before
	public void setUp() {
		// The favicon batches wait here unless a test runs them.
		ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
		MainActivity.folderStack = null;
		MainActivity.passwordAttempts = 0;
	}

	static final String URL_EXTRA = "com.roboform.extra.extra_url";

	/**
	 * When provider is false nothing is registered, which makes the screen show the alert tested
	 * below.
	 */
	static MainActivity open(String url, boolean provider) {
		if (provider) {
			Robolectric.setupContentProvider(RFAddonsDataProvider.class, RFAddonsDataProvider.AUTHORITY);
		}
		Intent intent = new Intent().putExtra(URL_EXTRA, url);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	static List<String> rows(MainActivity activity) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < activity.adapter.getCount(); i++) {
			names.add(((FileItem) activity.adapter.getItem(i)).getName());
		}
		return names;
	}

	static void tap(MainActivity activity, String name) {
		ListView list = (ListView) activity.findViewById(R.id.expandable_list);
		// indexOf gives -1 for a missing name, and that -1 is passed on as the position. The idle
		// runs whatever the click posted.
		int position = rows(activity).indexOf(name);
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void matchingsListsTheSitesLoginsTitledWithItsHost() {
		// The title is the host without its www prefix, and only the site's matching login is
		// listed.
		MainActivity activity = open("https://www.shop.example.org/cart", true);
		assertEquals("shop.example.org", activity.getTitle().toString());
		assertEquals(List.of("Shop"), rows(activity));
	}

	@Test
	public void aPageWithNoLoginsShowsTheMessage() {
		MainActivity activity = open("https://unknown.example/", true);
		TextView message = (TextView) activity.findViewById(R.id.no_matched);
		assertEquals(View.VISIBLE, message.getVisibility());
		assertEquals(activity.getString(R.string.no_matched_logins), message.getText().toString());
	}

	@Test
	public void withNoProviderTheAlertsOkClosesTheScreen() {
		MainActivity activity = open("https://mail.example.com/", false);
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void loginsAndBookmarksTabsBrowseFolders() {
		MainActivity activity = open("https://mail.example.com/", true);
		activity.findViewById(R.id.btLogins).performClick();
		// At the root, Logins lists folders before items. Inside a folder the .. row comes first
		// and goes up one level, as the back key does, and back at the root finishes the screen.
		assertEquals(List.of("Finance", "Work", "Mail", "Shop"), rows(activity));
		tap(activity, "Finance");
		tap(activity, "Cards");
		assertEquals("/Finance/Cards", activity.getTitle().toString());
		assertEquals(List.of("..", "Card"), rows(activity));
		tap(activity, "..");
		assertEquals(List.of("..", "Cards", "Bank"), rows(activity));
		back(activity);
		assertEquals(List.of("Finance", "Work", "Mail", "Shop"), rows(activity));
		back(activity);
		assertTrue(activity.isFinishing());

		activity = open("https://mail.example.com/", true);
		activity.findViewById(R.id.btBookmarks).performClick();
		// Bookmarks are a separate tree with the same folder behaviour.
		assertEquals(List.of("Finance", "Work", "News"), rows(activity));
		tap(activity, "Work");
		assertEquals(List.of("..", "Tracker"), rows(activity));
	}

	@Test
	public void withFoldersHiddenEveryLoginIsListedWithItsFolder() {
		// Committed before the screen opens, so its first load already sees the preference.
		RuntimeEnvironment.getApplication().getSharedPreferences("rf_settings", 0).edit()
				.putBoolean("hidefolders", true).commit();
		MainActivity activity = open("https://mail.example.com/", true);
		activity.findViewById(R.id.btLogins).performClick();
		assertEquals(List.of("Mail", "Shop", "Intranet", "Wiki", "Bank", "Card"), rows(activity));
		// Row 5 is Card. Its second line shows its folder path with a trailing slash.
		View row = activity.adapter.getView(5, null, (ListView) activity.findViewById(R.id.expandable_list));
		TextView sub = (TextView) row.findViewById(R.id.lv_item_text_sub);
		assertEquals(View.VISIBLE, sub.getVisibility());
		assertEquals("/Finance/Cards/", sub.getText().toString());
	}

	static void back(MainActivity activity) {
		// Calls onKeyDown directly rather than dispatching the event through the window.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void pinScreenChecksThePinAndOpensTheListWithTheUrl() {
		Robolectric.setupContentProvider(RFAddonsDataProvider.class, RFAddonsDataProvider.AUTHORITY);
		Intent intent = new Intent().putExtra(URL_EXTRA, "https://mail.example.com/");
		ActivityController<PincodeActivity> controller = Robolectric.buildActivity(PincodeActivity.class, intent).setup();
		// After this key sequence the field holds 246, which is not accepted, so OK shows the
		// error.
		press(controller.get(), R.id.button2, R.id.button4, R.id.button9, R.id.button_d, R.id.button6);
		controller.get().findViewById(R.id.button_ok).performClick();
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.pin_code_error).getVisibility());

		// recreate destroys and rebuilds the activity. The entered digits and the error's
		// visibility both survive it.
		controller.recreate();
		PincodeActivity activity = controller.get();
		EditText field = (EditText) activity.findViewById(R.id.pin_code);
		assertEquals("246", field.getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.pin_code_error).getVisibility());
		// Adding 8 gives 2468. Enter on the field is sent as a down event and an up event, and it
		// is accepted like OK.
		press(activity, R.id.button8);
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("https://mail.example.com/", started.getStringExtra(URL_EXTRA));
		// Exactly one activity is started, and the PIN screen finishes.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}

	static void press(PincodeActivity activity, int... keys) {
		for (int key : keys) {
			activity.findViewById(key).performClick();
		}
	}

	@Test
	public void tappingALoginFillsTheTabAndBringsTheBrowserForward() throws Exception {
		bj tab = RFAddonServiceTest.browserOn("https://mail.example.com/login");
		// The test package manager has no entry for the browser package. A launcher entry is
		// registered for it so the list can resolve that package and start it after a fill.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(BROWSER);
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = BROWSER;
		info.activityInfo.name = BROWSER + ".Main";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
		MainActivity activity = open("https://mail.example.com/login", true);
		tap(activity, "Mail");
		// The fill is read as the last script the tab received.
		String script = tab.scripts.get(tab.scripts.size() - 1);
		assertTrue(script.contains("m41l") && script.contains("submit()"));
		assertEquals(BROWSER, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
		assertTrue(activity.isFinishing());
	}

	static final String BROWSER = "mobi.mgeek.TunnyBrowser";

	@Test
	public void aProtectedLoginAsksForTheMasterPassword() throws Exception {
		// The first prompt uses pwd_dialog_text and a wrong password shows the same dialog again
		// with pwd_dialog_again_text. Cancel resets passwordAttempts to 0, so the next tap starts
		// from the first caption. The right password fills the tab and finishes the screen.
		bj tab = RFAddonServiceTest.browserOn("https://bank.example.com/login");
		MainActivity activity = open("https://bank.example.com/login", true);
		tap(activity, "Bank");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.pwd_dialog_text), caption(dialog));
		answer(dialog, "wrong", DialogInterface.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.pwd_dialog_again_text), caption(dialog));
		answer(dialog, "", DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0, MainActivity.passwordAttempts);
		tap(activity, "Bank");
		assertEquals(activity.getString(R.string.pwd_dialog_text), caption(dialog));
		answer(dialog, "open sesame", DialogInterface.BUTTON_POSITIVE);
		assertTrue(tab.scripts.get(tab.scripts.size() - 1).contains("b4nk"));
		assertTrue(activity.isFinishing());
	}

	static String caption(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(R.id.MP_caption)).getText().toString();
	}

	static void answer(AlertDialog dialog, String password, int button) {
		((EditText) dialog.findViewById(R.id.MP_password)).setText(password);
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void settingsToggleAndPersistAndFoldersReloadTheTab() {
		// Each menu pick flips a setting, read back as false despite getBoolean's default of true.
		// hide_folders picked inside Work lists only Work's logins, flat. Picking it again
		// restores the foldered root.
		MainActivity activity = open("https://mail.example.com/", true);
		activity.findViewById(R.id.btLogins).performClick();
		tap(activity, "Work");
		select(activity, R.id.submit_after_fill);
		select(activity, R.id.save_forms);
		select(activity, R.id.hide_folders);
		assertFalse(activity.prefs.getBoolean("autofill", true));
		assertFalse(activity.prefs.getBoolean("saveforms", true));
		assertEquals(List.of("Intranet", "Wiki"), rows(activity));
		select(activity, R.id.hide_folders);
		assertFalse(activity.prefs.getBoolean("hidefolders", true));
		assertEquals(List.of("Finance", "Work", "Mail", "Shop"), rows(activity));
	}

	static void select(MainActivity activity, int id) {
		// Idles first so anything the activity posted has run before the toolbar's menu is used.
		// performIdentifierAction runs the item as if it were picked.
		shadowOf(Looper.getMainLooper()).idle();
		Toolbar toolbar = (Toolbar) activity.findViewById(R.id.my_awesome_toolbar);
		toolbar.getMenu().performIdentifierAction(id, 0);
	}

	@Test
	public void aFillFromTheLoginsTabLoadsTheItemsPageAndFillsItWhenItHasFinished() throws Exception {
		// The tab is on a different site, so tapping Shop from the Logins tab moves the tab to the
		// item's page. The second-last script registers the callbacks and the last one fills.
		bj tab = RFAddonServiceTest.browserOn("https://news.example.com/");
		MainActivity activity = open("https://news.example.com/", true);
		activity.findViewById(R.id.btLogins).performClick();
		tap(activity, "Shop");
		assertEquals("https://www.shop.example.org/signin", tab.h());
		int last = tab.scripts.size() - 1;
		assertTrue(tab.scripts.get(last - 1).contains("try{RegisterCallbacks();}"));
		assertTrue(tab.scripts.get(last).contains("sh0p"));
	}

	@Test
	public void theSaveFormsBroadcastSendsTheScriptAndTheNextFormDataCarriesItsType() throws Exception {
		bj tab = RFAddonServiceTest.browserOn("https://mail.example.com/login");
		MainActivity activity = open("https://mail.example.com/login", true);
		// The broadcast carries DATA_TYPE identity. The tab then receives a script calling
		// SaveForms, and the list finishes.
		activity.sendBroadcast(new Intent("com.evvitia.rf_dolphin.dialogtypebroadcast").putExtra("DATA_TYPE", "identity"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tab.scripts.get(tab.scripts.size() - 1).contains("try{SaveForms();}"));
		assertTrue(activity.isFinishing());
		// The next formData from the page starts the dialog with that type as DIALOG_SUB_TYPE,
		// followed by StarterActivity.
		tab.interfaces.get("__RoboForm__").a("formData", "[\"{}\"]");
		assertEquals("identity", shadowOf(activity).getNextStartedActivity().getStringExtra("DIALOG_SUB_TYPE"));
		assertEquals("com.evvitia.roboform.StarterActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
