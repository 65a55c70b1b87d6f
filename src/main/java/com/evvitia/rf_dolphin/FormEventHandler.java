/*
 * Routes messages from the page script by name, compared without regard to case. Fill errors,
 * results and submissions become toast events on the service, and autosave and formData payloads
 * go to service.fillForm.
 */
package com.evvitia.rf_dolphin;

import android.content.Context;
import android.content.SharedPreferences;

import com.mimeren.browser.addons.aw;

class FormEventHandler extends aw {
	final RFAddonService service;

	FormEventHandler(RFAddonService service) {
		this.service = service;
	}


	@Override
	public String a(String message, String data) {
		String errorMsg = "";
		try {
			if (message.equalsIgnoreCase("fillerror")) {
				// Non-empty data is shown as the error text with type 3. Null or empty data falls
				// back to a reload warning with type 1.
				if (data != null && !data.equals("")) {
					service.onAddonMessage(data, 3);
				} else {
					service.onAddonEvent(R.string.browser_reload_message, 1);
				}
			}
			if (message.equalsIgnoreCase("showresult")) {
				service.onAddonEvent(R.string.browser_fields_filled, 2);
			}
			if (message.equalsIgnoreCase("jsLog")) {
				// log messages from the page script are ignored
			}
			if (message.equalsIgnoreCase("submitted")) {
				service.onAddonEvent(R.string.browser_form_submitted, 2);
			}

			if (message.equalsIgnoreCase("autosave")) {
				SharedPreferences prefs;
				prefs = service.getSharedPreferences("rf_settings", Context.MODE_PRIVATE);
				// Autosave stays on unless it was switched off, because a missing "saveforms"
				// entry counts as true.
				if (prefs.getBoolean("saveforms", true)) {
					service.fillForm(data, "autosave");
				}
			}
			if (message.equalsIgnoreCase("formData")) {
				service.fillForm(data, RFAddonService.formDataMode);
			}
		} catch (Exception ex) {
			// Any exception returns a jsLog string that quotes the raw data. Otherwise the caller
			// gets an empty string.
			errorMsg = "jsLog:Can not parse json:" + data;
		}

		return errorMsg;
	}
}
