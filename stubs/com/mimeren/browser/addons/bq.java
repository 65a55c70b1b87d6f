package com.mimeren.browser.addons;

/*
 * Stand-in for the browser host's add-on SDK, which no registry serves (see README.md).
 */
/** A click on the add-on's button or on a dialog button, with the browser. */
public interface bq {
	void onClick(j host);
}
