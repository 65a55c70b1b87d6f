/*
 * A subclass of c that wires listener objects into the host passed to a(j) and keeps that host in
 * a static field. It stages JavaScript and form data in static strings until a tab is available to
 * take them. loadFillerScript and checkRoboVersion read from the same provider authority that
 * FileItem uses, while fillForm and the open*Activity methods hand data to activities through
 * intents. Static state is shared by every instance, so setPendingFormData and sendSaveFormsScript
 * depend on a(j) having stored addonHost first. onAddonEvent and onAddonMessage need onCreate to
 * have created the Handler.
 */
package com.evvitia.rf_dolphin;

import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.mimeren.browser.addons.AlertDialogBuilder;
import com.mimeren.browser.addons.av;
import com.mimeren.browser.addons.bj;
import com.mimeren.browser.addons.bq;
import com.mimeren.browser.addons.c;
import com.mimeren.browser.addons.cb;
import com.mimeren.browser.addons.cc;
import com.mimeren.browser.addons.j;
import com.evvitia.rf_dolphin.activity.MainActivity;
import com.evvitia.rf_dolphin.activity.PincodeActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class RFAddonService extends c {
	/**
	 * Null until a(j) runs; setPendingFormData and sendSaveFormsScript reach the current tab
	 * through it, inside catch blocks that also absorb a null host.
	 */
	private static j addonHost = null;
	
	/**
	 * sendSaveFormsScript writes to this tab only when it is non-null and its h() equals that of
	 * the host's current tab.
	 */
	static bj currentTab;
	static String formDataMode; 
	
	/**
	 * Both stay -1 until checkRoboVersion parses a version string, then keep the last parsed
	 * values.
	 */
	private static int versionMajor = -1;
	private static int versionMinor = -1;
	
	/*наш скрипт для джолфина, который вставим в страницу*/
	private static String pendingScript = "";
	private static String pendingFormData = "";
	private static String pendingUrl = "";
	
	public static long pendingIdA = 0;
	public static long pendingIdB = 0;
	public static String pendingDialogType = null;
	/*обработчик события*/
	private Handler handler;
	private cc pageLoadListener = new AddonServiceListener(this);
	av formEventHandler = new FormEventHandler(this);
	av fillDoneHandler = new NullMessageHandler(this);
	private cb tabListener = new ConnectionCallback(this);
	private bq buttonListener = new UpdatePromptClickListener(this);
	
	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
	}
	
	/**
	 * Posts to the Handler created in onCreate, so the runnable runs on that thread's looper
	 * whichever thread calls this.
	 */
	public void onAddonEvent(int messageId, int toastType) {
		handler.post(new IntTaskRunnable(this, toastType, messageId));
	}

	@Override
	protected void a(j host) {
		addonHost = host;
		registerCallbacks(host);
	}

	@Override
	protected void b(j host) {
		
	}
	
	/**
	 * With a non-empty URL, the form data stays pending for a later deliverPendingData and the URL
	 * goes to the current tab's a(String). Otherwise the data is delivered at once to the current
	 * tab. Exceptions, including one from a null host, are only printed.
	 */
	public static void setPendingFormData(String formData, String url) {
		pendingFormData = formData;
		pendingUrl = url;
		try {
			if(pendingUrl != null && !pendingUrl.equals("")) addonHost.h.a().c().a(pendingUrl);
			else deliverPendingData(addonHost.h.a().c());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The script is passed before the form data, and each is cleared only after its own send
	 * returns. If sending the script throws, both strings stay pending, because the form data is
	 * never sent.
	 */
	static void deliverPendingData(bj tab) {
		try {
			if(tab != null) {
				if(!pendingScript.equals("")) {
					tab.a(pendingScript);
					pendingScript = "";
					pendingUrl = "";
				}
				if(!pendingFormData.equals("")) {
					tab.a(pendingFormData);
					pendingFormData = "";
					pendingUrl = "";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onAddonMessage(String message, int toastType) {
		handler.post(new StringTaskRunnable(this, toastType, message));
	}
	
	/**
	 * Builds extras from the first JSON element plus the current tab's h() and j(); a null h()
	 * returns before any activity starts. A RemoteException is printed, and both activities are
	 * still started.
	 */
	final void fillForm(String formData, String dialogSubType) throws JSONException {
		Bundle passData = null;
		/* строка с данными из формы */
		JSONArray forms;

		try {
			/*получаем строку с данными из формы*/
			forms = new JSONArray(formData);
			bj tab = currentTab;
			/*проверка правильности работы функции*/
			String url = tab.h();
			
			String title = tab.j();
			if(url == null) return;
			else{
				// Only the first element is used, and it must be a String. An empty array or bad
				// JSON throws out of this method before either activity starts.
				String pFormData = (String) forms.get(0);
				passData = new Bundle();
				passData.putString("com.roboform.extra.FORM_DATA", pFormData);
				passData.putString("com.roboform.extra.URL_DATA", url);
				passData.putString("com.roboform.extra.DOC_TITLE_DATA", title);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			throw e;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// The starter intent, which clears its task, goes first; the dialog intent follows it.
		startStarterActivity();
		startDialogActivity(dialogSubType, passData);
	}
	
	private void startStarterActivity(){
		Intent intent = new Intent();
		intent.setComponent(new ComponentName("com.evvitia.roboform",
				"com.evvitia.roboform.StarterActivity"));
		// FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("fromAddon", true);
		startActivity(intent);
	}
	
	private void startDialogActivity(String dialogSubType, Bundle passData){
		Intent intent = new Intent();
		intent.setAction("com.evvitia.roboform.AddonTransparent");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.putExtra("openedFromAddonService", true);
		intent.putExtra("DIALOG_TYPE", 888);
		intent.putExtra("DIALOG_SUB_TYPE",	dialogSubType);
		// Adds the form, URL and title entries alongside the dialog keys set above.
		intent.putExtras(passData);
		
		startActivity(intent);
	}

	/**
	 * Registrations run in order, and a RemoteException stops the remaining ones; for example, a
	 * failure while setting the icon skips the button listener and the final a() call.
	 */
	private void registerCallbacks(j host) {
		try {
			addonHost.e.a(pageLoadListener);
			addonHost.e.a(tabListener);
			addonHost.a.a(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
			addonHost.a.a(buttonListener);
			addonHost.a.a();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	
	public static void sendSaveFormsScript(String script, String dataType) {
		try {
			bj ctab = addonHost.h.a().c();
			// Forwards only when both tabs report equal h() values. formDataMode is updated even
			// when this check fails or throws.
			if(currentTab != null && ctab != null && currentTab.h().equals(ctab.h())){
				currentTab.a(script);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		formDataMode = dataType;
	}
	
	/**
	 * Differs from openPincodeActivity only in the target activity. The current tab's h() goes in
	 * as extra_url, and a RemoteException leaves that extra out but still starts the activity.
	 */
	final void openMainActivity(j host) {
		Intent roboformIntent = new Intent(this, MainActivity.class);
		roboformIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			roboformIntent.putExtra("com.roboform.extra.extra_url", host.h.a().c().h());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		this.startActivity(roboformIntent);
	}
	
	final void openPincodeActivity(j host) {
		Intent roboformIntent = new Intent(this, PincodeActivity.class);
		roboformIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			roboformIntent.putExtra("com.roboform.extra.extra_url", host.h.a().c().h());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		this.startActivity(roboformIntent);
	}

	/**
	 * The confirm button uses buttonText with a ConfirmClickListener and the cancel button a
	 * NoOpClickListener. Each listener is passed through c.a().a(...) before being set.
	 */
	final AlertDialogBuilder buildDialog( String message, String title, String buttonText) {
		AlertDialogBuilder builder = new AlertDialogBuilder();
		builder.a(message);
		builder.a(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher));
		builder.b(title);
		builder.b(buttonText, c.a().a(new ConfirmClickListener(this)));
		builder.a("Cancel", c.a().a(new NoOpClickListener(this)));
		
		return builder;
	}
	
	/**
	 * Returns -1 when no provider answers. It returns 0 when the query throws, yields no cursor or
	 * no readable string, or the version is below 4.17, and 1 from 4.17 up. Parts are compared as
	 * numbers: "4.9" gives 4 and 9, so 0; "4.17.2" gives 4 and 17, so 1. A string without two
	 * dot-separated integers, such as "4", throws out of the method.
	 */
	final int checkRoboVersion(){
		int result = 0;
		ContentProviderClient cpc = getContentResolver().acquireContentProviderClient(
				"com.evvitia.roboform.rfaddonsdataprovider");
		if(cpc == null){
			result = -1;
			return result;
		}
		Uri url = buildVersionUri();
		Cursor cur = null;
		try {
			cur = cpc.query(url, null, null, null, null);
		} catch (Exception e) {
			cpc.release();
			return result;
		}
		if(cur == null){
			cpc.release();
			return result;
		} else {
			cur.moveToFirst();
		}

		String rfVersion;
		try {
			rfVersion = cur.getString(0);
		} catch (Exception e) {
			// The finally block still runs before this return, so the cursor and the client are
			// released.
			return result;
		} finally {
			cur.close();
			cpc.release();
		}
		versionMajor = Integer.parseInt(rfVersion.split("\\.")[0]);
		versionMinor = Integer.parseInt(rfVersion.split("\\.")[1]);
		if(versionMajor > 4 || (versionMajor == 4 && versionMinor >= 17)){
			result = 1;
		} else 
			result = 0;
		
		return result;
	}
	
	/**
	 * Wraps the provider's script in a javascript: URL that runs it and then calls
	 * RegisterCallbacks, reporting an error from that call through
	 * window.__RoboForm__.invoke('jsLog', ...). The result waits in pendingScript for
	 * deliverPendingData. When no provider or cursor is available, the method returns and
	 * pendingScript is left unchanged.
	 */
	final void loadFillerScript(){
		ContentProviderClient cpc = getContentResolver().acquireContentProviderClient(
				"com.evvitia.roboform.rfaddonsdataprovider");
		if(cpc == null){
			return;
		}
		Uri url = buildFillerUri();
		Cursor cur = null;
		try {
			cur = cpc.query(url, null, null, null, null);
		} catch (Exception e) {
			cpc.release();
			return;
		}
		if(cur == null){
			cpc.release();
			return;
		} else {
			cur.moveToFirst();
		}

		try {
			pendingScript = "javascript:(function(){";
			// The provider text is inserted as is, so it must end in a way that lets the appended
			// try statement parse after it.
			pendingScript += cur.getString(0);
			pendingScript += "try{RegisterCallbacks();}catch(e){";
			pendingScript += "window.__RoboForm__.invoke('jsLog','uncatched: ' + e);};";
			pendingScript += "})();";
		} catch (Exception e) {
			e.printStackTrace();
			// No script from the provider: nothing is pending, rather than the wrapper's start.
			pendingScript = "";
		} finally {
			cur.close();
			cpc.release();
		}
	}
	
	/**
	 * Same authority as FileItem's secured URI; only the path segment selects what the provider
	 * returns.
	 */
	private Uri buildVersionUri() {
		Uri.Builder b = new Uri.Builder();
		b.authority("com.evvitia.roboform.rfaddonsdataprovider");
		b.appendPath("getRoboVersion");
		return b.build();
	}
	
	private Uri buildFillerUri() {
		Uri.Builder b = new Uri.Builder();
		b.authority("com.evvitia.roboform.rfaddonsdataprovider");
		b.appendPath("getFiller");
		return b.build();
	}
}
