package com.evvitia.roboform;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Stand-in for the companion password app's data provider (authority
 * com.evvitia.roboform.rfaddonsdataprovider), which lives in another app. Every answer is computed
 * from a small data file: stubs/companion-data.json, or the file that the system property
 * companion.data names.
 */
public class RFAddonsDataProvider extends ContentProvider {
	public static final String AUTHORITY = "com.evvitia.roboform.rfaddonsdataprovider";
	private static final String[] ITEM_COLUMNS = {"full_path", "goto_url", "file_ext", "matching_domain", "file_name"};
	/** The page script: RegisterCallbacks reports submitted forms, SaveForms hands the page's form. */
	private static final String FILLER = "function CollectForm(f){var d={};for(var i=0;i<f.elements.length;i++){"
			+ "var e=f.elements[i];if(e.name)d[e.name]=e.value;}return JSON.stringify(d);}"
			+ "function RegisterCallbacks(){document.addEventListener('submit',function(ev){"
			+ "window.__RoboForm__.invoke('autosave',JSON.stringify([CollectForm(ev.target)]));},true);}"
			+ "function SaveForms(){var f=document.forms[0];"
			+ "window.__RoboForm__.invoke('formData',JSON.stringify([f?CollectForm(f):'{}']));}";

	private JSONObject data;

	@Override
	public boolean onCreate() {
		try {
			String file = System.getProperty("companion.data", "stubs/companion-data.json");
			data = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
			return true;
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("companion data", e);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String path = uri.getPath();
		if (path.equals("/getRoboVersion")) {
			return single(data.optString("version"));
		}
		if (path.equals("/getFiller")) {
			return single(FILLER);
		}
		if (path.equals("/addon/isPincodeProtected")) {
			return data.has("pin") ? single("1") : null;
		}
		if (path.equals("/addon/checkPincode")) {
			return data.has("pin") && data.optString("pin").equals(selection) ? single("1") : null;
		}
		if (path.endsWith("/getSecuredOne")) {
			return single(fillScript(item(selectionArgs[0]), selectionArgs[1], path.startsWith("/submit/")));
		}
		MatrixCursor cursor = new MatrixCursor(ITEM_COLUMNS);
		if (path.equals("/addon/getMatchings")) {
			String host = stripWww(Uri.parse(selection).getHost());
			for (JSONObject item : items()) {
				if (item.optString("type").equals("rfp") && stripWww(item.optString("domain")).equals(host)) {
					addItem(cursor, item);
				}
			}
			return cursor;
		}
		// The folder comes as selection text, with its quotes doubled.
		String folder = selection.replace("''", "'");
		String type = selectionArgs[1];
		boolean all = path.equals("/addon/getAllFileItems");
		if (!all) {
			TreeSet<String> folders = new TreeSet<String>();
			for (JSONObject item : items()) {
				String itemPath = item.optString("path");
				int end = itemPath.indexOf('/', folder.length() + 1);
				if (itemPath.startsWith(folder + "/") && end > 0) {
					folders.add(itemPath.substring(folder.length() + 1, end));
				}
			}
			for (String name : folders) {
				cursor.addRow(new Object[] {folder + "/" + name, "", "", "", name});
			}
		}
		for (JSONObject item : items()) {
			String itemPath = item.optString("path");
			boolean inFolder = itemPath.startsWith(folder + "/")
					&& (all || itemPath.indexOf('/', folder.length() + 1) < 0);
			if (inFolder && item.optString("type").equals(type)) {
				addItem(cursor, item);
			}
		}
		return cursor;
	}

	/** A javascript: url that fills the item's fields (and submits their form), or reports a wrong password. */
	private String fillScript(JSONObject item, String password, boolean submit) {
		if (item.optBoolean("protected") && !data.optString("masterPassword").equals(password)) {
			return "javascript:window.__RoboForm__.invoke('fillerror','wrong password');";
		}
		return "javascript:(function(){var v=" + item.optJSONObject("fields") + ";var f=null;"
				+ "for(var n in v){var e=document.getElementsByName(n)[0];if(e){e.value=v[n];f=e.form;}}"
				+ (submit ? "if(f){f.submit();window.__RoboForm__.invoke('submitted','');}" : "")
				+ "window.__RoboForm__.invoke('showresult','');})()";
	}

	private JSONObject item(String fullPath) {
		for (JSONObject item : items()) {
			if (item.optString("path").equals(fullPath)) {
				return item;
			}
		}
		throw new IllegalArgumentException("no item " + fullPath);
	}

	private List<JSONObject> items() {
		JSONArray array = data.optJSONArray("items");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.optJSONObject(i));
		}
		return list;
	}

	private static void addItem(MatrixCursor cursor, JSONObject item) {
		cursor.addRow(new Object[] {item.optString("path"), item.optString("url"), item.optString("type"),
				item.optString("domain"), item.optString("name")});
	}

	private static MatrixCursor single(String value) {
		MatrixCursor cursor = new MatrixCursor(new String[] {"value"});
		cursor.addRow(new Object[] {value});
		return cursor;
	}

	private static String stripWww(String host) {
		return host != null && host.startsWith("www.") ? host.substring(4) : String.valueOf(host);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
