/*
 * A message handler that ignores every message and data pair and always answers with an empty
 * string.
 */
package com.evvitia.rf_dolphin;

import com.mimeren.browser.addons.aw;

class NullMessageHandler extends aw {
	final RFAddonService service;

	NullMessageHandler(RFAddonService service) {
		this.service = service;
	}

	@Override
	public String a(String message, String data) {
		return "";
	}
}
