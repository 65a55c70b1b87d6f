/*
 * Tests RFAddonService as it is bound and connected, with helpers that the other test classes
 * reuse. companionApp registers the companion provider, either on its default data or on a
 * temporary copy of stubs/companion-data.json with one key changed; the copy's path is put in the
 * companion.data property, which tearDown clears. connect, tabOn and browserOn build a connected
 * service with a current tab, in that order. Tests then read the fields, interfaces and scripts
 * left on those objects, the Intents started and the toasts shown, after running main-looper work
 * with idle.
 */
package com.evvitia.rf_dolphin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.evvitia.rf_dolphin.activity.MainActivity;
import com.evvitia.rf_dolphin.activity.PincodeActivity;
import com.evvitia.ui.ViewIds;
import com.mimeren.browser.addons.av;
import com.mimeren.browser.addons.bj;
import com.mimeren.browser.addons.j;

import com.evvitia.roboform.RFAddonsDataProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;

/** The service, as the browser drives it. */
@RunWith(RobolectricTestRunner.class)
public class RFAddonServiceTest {

	@After
	public void tearDown() {
		// Without this, a temporary file set by companionApp(key, value) would stay in the
		// property for later tests in the same JVM.
		System.clearProperty("companion.data");
	}

	/** Registers the companion app's provider on its data file. */
	public static void companionApp() {
		Robolectric.setupContentProvider(RFAddonsDataProvider.class, RFAddonsDataProvider.AUTHORITY);
	}

	/** Registers the companion app's provider on its data file with one value changed (null drops it). */
	static void companionApp(String key, Object value) throws Exception {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/companion-data.json")),
				StandardCharsets.UTF_8));
		// remove and then putOpt replace the value. putOpt ignores a null value, so
		// companionApp("pin", null) writes the data with no pin key.
		data.remove(key);
		data.putOpt(key, value);
		File file = File.createTempFile("companion", ".json");
		// The copy is deleted when the JVM exits, not after the test.
		file.deleteOnExit();
		Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		System.setProperty("companion.data", file.getPath());
		// The provider is registered only after the property points at the new file.
		companionApp();
	}

	/** Binds the add-on's service as the browser does and connects it with the browser. */
	public static RFAddonService connect(j browser) {
		// Only create() runs. onBind is then called directly with a bare action Intent, and its
		// binder goes to connect.
		RFAddonService service = Robolectric.buildService(RFAddonService.class).create().get();
		browser.connect(service.onBind(new Intent("com.mimeren.browser.addons.ADDON")));
		return service;
	}

	/** A tab that has shown the page and then became the current one. */
	public static bj tabOn(j browser, String url) throws Exception {
		bj tab = new bj(browser);
		tab.a(url);
		browser.select(tab);
		return tab;
	}

	/** The latest activity started and not yet taken. */
	/** The browser with the add-on connected on the companion app's data, its current tab on the page. */
	public static bj browserOn(String url) throws Exception {
		companionApp();
		j browser = new j();
		connect(browser);
		return tabOn(browser, url);
	}

	/**
	 * getNextStartedActivity removes what it returns. Consecutive calls therefore walk the started
	 * activities in order and give null once none is left.
	 */
	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Runs everything posted to the main looper so far, such as work queued by a click.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void versionCheckWantsTheCompanionApp4_17OrNewer() throws Exception {
		RFAddonService service = Robolectric.buildService(RFAddonService.class).create().get();
		// With no provider registered the check gives -1. With a provider it gives 0 below 4.17
		// and 1 at 4.17, so 4.9 counts as older: the parts compare as numbers (9 < 17), not as
		// text.
		assertEquals(-1, service.checkRoboVersion());
		companionApp("version", "4.9");
		assertEquals(0, service.checkRoboVersion());
		companionApp("version", "4.17");
		assertEquals(1, service.checkRoboVersion());
	}

	@Test
	public void connectingSetsTheButtonRegistersTheListenersAndShowsTheBar() {
		j browser = new j();
		connect(browser);
		assertNotNull(browser.a.icon);
		assertNotNull(browser.a.listener);
		assertTrue(browser.a.shown);
		// Connecting once registers exactly one page listener and one tab listener.
		assertEquals(1, browser.e.pageListeners.size());
		assertEquals(1, browser.e.tabListeners.size());
	}

	@Test
	public void aCurrentTabGetsThePageInterfacesAndTheFillerWhenItsPageHasFinished() throws Exception {
		companionApp();
		j browser = new j();
		connect(browser);
		bj tab = new bj(browser);
		// Selecting the tab before tab.a is called already sets both interfaces but adds no
		// script. The filler appears only once tab.a gets the URL, as exactly one script.
		browser.select(tab);
		assertEquals(Set.of("__RoboForm__", "fillDone"), tab.interfaces.keySet());
		assertTrue(tab.scripts.isEmpty());
		tab.a("https://mail.example.com/login");
		assertEquals(1, tab.scripts.size());
		assertTrue(tab.scripts.get(0).startsWith("javascript:(function(){function CollectForm"));
		assertTrue(tab.scripts.get(0).contains("try{RegisterCallbacks();}"));
	}

	@Test
	public void theButtonWithNoCompanionAppOffersItsStorePage() throws Exception {
		j browser = new j();
		connect(browser);
		tabOn(browser, "https://mail.example.com/login");
		browser.clickAddonButton();
		idle();
		// With no provider the dialog is the install one. Its Install button starts the store page
		// as an ACTION_VIEW Intent.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.install_rf_dlg_title), browser.b.shown.title);
		browser.b.press("Install");
		Intent store = nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.evvitia.roboform", store.getDataString());
	}

	@Test
	public void theButtonWithAnOldCompanionAppAsksForItsUpdate() throws Exception {
		companionApp("version", "4.9");
		j browser = new j();
		connect(browser);
		tabOn(browser, "https://mail.example.com/login");
		browser.clickAddonButton();
		idle();
		// An old version gives a dialog whose message ends with the minimum version, and Cancel
		// starts nothing.
		assertTrue(browser.b.shown.message.endsWith(" 4.17"));
		browser.b.press("Cancel");
		assertNull(nextStarted());
	}

	@Test
	public void theButtonOpensThePinScreenWhenAPinIsDueElseTheList() throws Exception {
		companionApp();
		j browser = new j();
		connect(browser);
		tabOn(browser, "https://mail.example.com/login");
		browser.clickAddonButton();
		idle();
		// The default data holds a PIN, so the button opens the PIN screen. Once the pin key is
		// dropped, the same connected service opens the list directly. Both Intents carry the
		// tab's URL.
		Intent pin = nextStarted();
		assertEquals(PincodeActivity.class.getName(), pin.getComponent().getClassName());
		assertEquals("https://mail.example.com/login", pin.getStringExtra("com.roboform.extra.extra_url"));

		// Re-registers the provider on the changed file without reconnecting.
		companionApp("pin", null);
		browser.clickAddonButton();
		idle();
		Intent list = nextStarted();
		assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("https://mail.example.com/login", list.getStringExtra("com.roboform.extra.extra_url"));
	}

	@Test
	public void pageMessagesShowToasts() throws Exception {
		av page = browserOn("https://mail.example.com/login").interfaces.get("__RoboForm__");
		Application app = RuntimeEnvironment.getApplication();
		// A fillerror with text shows that text in red and an empty one shows the reload message
		// in yellow. showresult and submitted show their messages in green.
		page.a("fillerror", "No fields to fill");
		assertToast("No fields to fill", Color.RED);
		page.a("fillerror", "");
		assertToast(app.getString(R.string.browser_reload_message), Color.YELLOW);
		page.a("showresult", "");
		assertToast(app.getString(R.string.browser_fields_filled), Color.GREEN);
		page.a("submitted", "");
		assertToast(app.getString(R.string.browser_form_submitted), Color.GREEN);
	}

	static void assertToast(String text, int color) {
		// Idles first so the toast is shown before its message view, found by ViewIds.message, is
		// read for text and color.
		idle();
		TextView message = (TextView) ShadowToast.getLatestToast().getView().findViewById(ViewIds.message);
		assertEquals(text, message.getText().toString());
		assertEquals(color, message.getCurrentTextColor());
	}

	@Test
	public void autosaveHandsTheFormToTheCompanionAppWhenSaveFormsIsOn() throws Exception {
		av page = browserOn("https://mail.example.com/login").interfaces.get("__RoboForm__");
		Application app = RuntimeEnvironment.getApplication();
		// The argument is a JSON array whose single element is a string of form JSON. That inner
		// string is what arrives in FORM_DATA, and the document title is the URL's host.
		page.a("autosave", "[\"{\\\"email\\\":\\\"ann@example.com\\\"}\"]");
		// Two activities start, the dialog first and StarterActivity second, and nextStarted takes
		// them in that order.
		Intent dialog = nextStarted();
		assertEquals("com.evvitia.roboform.StarterActivity", nextStarted().getComponent().getClassName());
		assertEquals("com.evvitia.roboform.AddonTransparent", dialog.getAction());
		assertEquals("autosave", dialog.getStringExtra("DIALOG_SUB_TYPE"));
		assertEquals("{\"email\":\"ann@example.com\"}", dialog.getStringExtra("com.roboform.extra.FORM_DATA"));
		assertEquals("https://mail.example.com/login", dialog.getStringExtra("com.roboform.extra.URL_DATA"));
		assertEquals("mail.example.com", dialog.getStringExtra("com.roboform.extra.DOC_TITLE_DATA"));

		// commit writes synchronously, so saveforms is already false for the next autosave, which
		// starts nothing.
		app.getSharedPreferences("rf_settings", 0).edit().putBoolean("saveforms", false).commit();
		page.a("autosave", "[\"{}\"]");
		assertNull(nextStarted());
		// Unparseable formData is answered with a jsLog string holding the input, and nothing is
		// started.
		assertEquals("jsLog:Can not parse json:{broken", page.a("formData", "{broken"));
		assertNull(nextStarted());
	}
}
