package com.mimeren.browser.addons;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the browser host's add-on SDK, which no registry serves (see README.md).
 */
/**
 * The browser as an add-on sees it: a the add-on bar, b the dialogs, e the listeners, h the
 * window with its current tab.
 */
public class j {
	private static final int BUTTON_CLICK = 1;

	public final Bar a = new Bar();
	public final Dialogs b = new Dialogs();
	public final Listeners e = new Listeners();
	public final Windows h = new Windows();
	/** Hands the browser's messages to access$2600 on the main thread. */
	private final y handler = new y(this, Looper.getMainLooper());

	/** Connects the add-on whose service the browser has bound. */
	public void connect(IBinder binder) {
		((c.Connection) binder).connect(this);
	}

	/** Makes the tab the current one and tells the tab listeners. */
	public void select(bj tab) {
		h.window.current = tab;
		for (cb listener : e.tabListeners) {
			listener.a(tab);
		}
	}

	/** A click on the add-on's button on the bar. */
	public void clickAddonButton() {
		handler.sendMessage(handler.obtainMessage(BUTTON_CLICK));
	}

	static void access$2600(j host, Message msg) {
		if (msg.what == BUTTON_CLICK && host.a.listener != null) {
			host.a.listener.onClick(host);
		}
	}

	/** The add-on bar: the add-on's icon, its click listener and whether it is shown. */
	public static class Bar {
		public Bitmap icon;
		public bq listener;
		public boolean shown;

		public void a(Bitmap icon) throws RemoteException {
			this.icon = icon;
		}

		public void a(bq listener) throws RemoteException {
			this.listener = listener;
		}

		public void a() throws RemoteException {
			shown = true;
		}
	}

	/** The dialogs the add-on asks the browser to show; shown is the open one. */
	public class Dialogs {
		public AlertDialogBuilder shown;

		public void a(AlertDialogBuilder dialog) throws RemoteException {
			shown = dialog;
		}

		/** Presses the open dialog's button with that text and closes the dialog. */
		public void press(String text) {
			AlertDialogBuilder dialog = shown;
			shown = null;
			bq listener = text.equals(dialog.firstText) ? dialog.firstListener : dialog.secondListener;
			listener.onClick(j.this);
		}
	}

	public static class Listeners {
		public final List<cc> pageListeners = new ArrayList<cc>();
		public final List<cb> tabListeners = new ArrayList<cb>();

		public void a(cc listener) throws RemoteException {
			pageListeners.add(listener);
		}

		public void a(cb listener) throws RemoteException {
			tabListeners.add(listener);
		}
	}

	public static class Windows {
		final Window window = new Window();

		/** The current window. */
		public Window a() throws RemoteException {
			return window;
		}
	}

	public static class Window {
		bj current;

		/** The current tab. */
		public bj c() throws RemoteException {
			return current;
		}
	}
}
