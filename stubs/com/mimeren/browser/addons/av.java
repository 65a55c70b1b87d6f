package com.mimeren.browser.addons;

/*
 * Stand-in for the browser host's add-on SDK, which no registry serves (see README.md).
 */
/** A page interface: the page calls it by the name it was added under. */
public interface av {
	String a(String message, String data);
}
