package com.mimeren.browser.addons;

/*
 * Stand-in for the browser host's add-on SDK, which no registry serves (see README.md).
 */
/** Tab listener: a(tab) when a tab becomes the current one. */
public interface cb {
	void a(bj tab);

	void a(bg data);
}
