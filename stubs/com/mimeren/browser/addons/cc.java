package com.mimeren.browser.addons;

/*
 * Stand-in for the browser host's add-on SDK, which no registry serves (see README.md).
 */
/** Page listener: a(tab, url) when a page starts loading, c(tab, url) when it has finished. */
public interface cc {
	void a(bj tab, String url);

	void c(bj tab, String url);
}
