/*
 * Holds one entry's path, name, type, destination URL and matching domain, and resolves two things
 * from them: an icon chosen by type, and a fill script fetched from an external content provider.
 * getIcon maps the type to a drawable once and caches it. queryFillScript sends the full path and
 * a password to the provider under a URI built by buildSecuredUri, and returns the first non-null
 * of the first two columns of the first row. The Context given at construction serves both
 * lookups.
 */
package com.evvitia.rf_dolphin;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

public class FileItem {
	private String fullPath;
	private String gotoUrl;
	private String type;
	private String name;
	private String matchingDomain;
	/**
	 * Cached by getIcon; transient keeps it out of default Java serialization.
	 */
	private transient Drawable icon = null;
	
	private Context context;
	
	/**
	 * Fields are assigned through the setters; context is kept for getIcon and queryFillScript and
	 * must be non-null for either to work.
	 */
	public FileItem(String fullPath, String name, String gotoUrl,
			String type, String matchingDomain, Context context) {
		this.setFullPath(fullPath);
		this.setType(type);
		this.setGotoUrl(gotoUrl);
		this.setName(name);
		this.setMatchingDomain(matchingDomain);
		this.context = context;
	}
	
	public Drawable getIcon() {
		// When the type matches none of the cases, for example "xyz", icon stays null, so the
		// lookup runs again on every call and null is returned each time.
		if (icon == null) {
			if ("rfp".equals(type)) {
				icon = context.getResources().getDrawable(
						R.drawable.file_icon_rfp);
			} else if ("rfq".equals(type)) {
				icon = context.getResources().getDrawable(
						R.drawable.file_icon_rfp);
			} else if ("rfb".equals(type)) {
				icon = context.getResources().getDrawable(
						R.drawable.file_icon_rfb);
			} else if ("rfn".equals(type)) {
				icon = context.getResources().getDrawable(
						R.drawable.file_icon_rfn);
			} else if ("rft".equals(type)) {
				icon = context.getResources().getDrawable(
						R.drawable.file_icon_rft);
			} else if ("rfc".equals(type)) {
				icon = context.getResources().getDrawable(
						R.drawable.file_icon_rfc);
			} else if (type == null || type.length() == 0) {
				icon = context.getResources().getDrawable(
						R.drawable.file_icon_folder);
			}
		}
		return icon;
	}
	
	public String queryFillScript(String password, boolean submit) {
		ContentProviderClient cpc = context.getContentResolver().acquireContentProviderClient(
				"com.evvitia.roboform.rfaddonsdataprovider");
		// Null when no provider answers to this authority, so the method returns null without
		// querying.
		if (cpc == null) 
		{
			Log.d("rf_evvitia_dolphin_addon", "addonBar cpc = null");
			return null;
		}
		Log.d("rf_evvitia_dolphin_addon", "addonBar cpc created");
		Uri url = buildSecuredUri(submit);
		Cursor cur = null;
		try {
			// Full path and password are passed as selection arguments in that order, with no
			// selection string.
			cur = cpc.query(url, null, null, new String[] {fullPath, password}, null);
		} catch (Exception e) {
			Log.d("rf_evvitia_dolphin_addon", e.getMessage());
			cpc.release();
			return null;
		}

		if (cur == null) {
			Log.d("rf_evvitia_dolphin_addon", "cur = null");
			cpc.release();
			return null;
		} else {
			Log.d("rf_evvitia_dolphin_addon", "Column count = " + cur.getColumnCount());
			cur.moveToFirst();
		}

		String result = null;

		// The finally block closes the cursor and releases the client whether or not reading the
		// columns throws.
		try {
			result = cur.getString(0);
			// Column 1 is read only when column 0 is null; for example, a row (null, "x") gives
			// "x", and (null, null) gives null.
			if(result == null)
				result = cur.getString(1);
		} finally {
			cur.close();
			cpc.release();
		}
		return result;
	}
	
	/**
	 * When submit is true, the path becomes submit/getSecuredOne instead of getSecuredOne.
	 */
	private Uri buildSecuredUri(boolean submit) {
		Uri.Builder b = new Uri.Builder();
		b.authority("com.evvitia.roboform.rfaddonsdataprovider");
		if (submit) {
			b.appendPath("submit");
		}
		b.appendPath("getSecuredOne");
		return b.build();
	}
	
	public String getGotoUrl() {
		return gotoUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGotoUrl(String gotoUrl) {
		this.gotoUrl = gotoUrl;
	}

	public String getMatchingDomain() {
		return matchingDomain;
	}

	public void setMatchingDomain(String matchingDomain) {
		this.matchingDomain = matchingDomain;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFullPath() {
		return fullPath;
	}

	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
	}
}
