package com.mimeren.browser.addons;

import android.graphics.Bitmap;

/*
 * Stand-in for the browser host's add-on SDK, which no registry serves (see README.md).
 */
/** A dialog that the browser shows for the add-on: b(text, listener) is its first button. */
public class AlertDialogBuilder {
	public String message;
	public String title;
	public Bitmap icon;
	public String firstText;
	public bq firstListener;
	public String secondText;
	public bq secondListener;

	public void a(String message) {
		this.message = message;
	}

	public void a(Bitmap icon) {
		this.icon = icon;
	}

	public void b(String title) {
		this.title = title;
	}

	public void b(String text, bq listener) {
		firstText = text;
		firstListener = listener;
	}

	public void a(String text, bq listener) {
		secondText = text;
		secondListener = listener;
	}
}
