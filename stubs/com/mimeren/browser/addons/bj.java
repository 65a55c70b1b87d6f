package com.mimeren.browser.addons;

import android.net.Uri;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the browser host's add-on SDK, which no registry serves (see README.md).
 */
/** A browser tab: its page's url and title, the javascript: urls it ran and its page interfaces. */
public class bj {
	private final j browser;
	private String url = "";
	private String title = "";
	/** The javascript: urls the tab was given, in order. */
	public final List<String> scripts = new ArrayList<String>();
	/** The page interfaces by the name the page calls them. */
	public final Map<String, av> interfaces = new HashMap<String, av>();

	public bj(j browser) {
		this.browser = browser;
	}

	/** Runs a javascript: url in the page, or loads a page and tells the page listeners. */
	public void a(String url) throws RemoteException {
		if (url.startsWith("javascript:")) {
			scripts.add(url);
			return;
		}
		this.url = url;
		this.title = Uri.parse(url).getHost();
		for (cc listener : browser.e.pageListeners) {
			listener.a(this, url);
		}
		for (cc listener : browser.e.pageListeners) {
			listener.c(this, url);
		}
	}

	public String h() throws RemoteException {
		return url;
	}

	public String j() throws RemoteException {
		return title;
	}

	public void a(av face, String name) throws RemoteException {
		interfaces.put(name, face);
	}
}
