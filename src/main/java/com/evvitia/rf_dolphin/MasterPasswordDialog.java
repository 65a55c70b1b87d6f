/*
 * Builds a titled AlertDialog around an inflated password layout, with a caption from a string
 * resource and Ok/Cancel buttons whose listeners call the subclass's onOk and onCancel. The dialog
 * is created once in the constructor. Callers show it through getDialog and read the entered text
 * with getPassword.
 */
package com.evvitia.rf_dolphin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class MasterPasswordDialog {

	private AlertDialog dialog = null;
	private Activity activity = null;

	public MasterPasswordDialog(Activity activity, String title, int captionResId) {
		this.activity = activity;
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle(title);
		setupDialog(builder, captionResId);
	}

	private void setupDialog(AlertDialog.Builder builder,
			int captionResId) {
		
		LayoutInflater inflater = (LayoutInflater) activity
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LinearLayout nestedLayout = (LinearLayout) inflater.inflate(
				R.layout.master_pswd_dialog, null, false);

		TextView tv = (TextView) nestedLayout.findViewById(R.id.MP_caption);
		tv.setText(captionResId);

		builder.setView(nestedLayout);

		builder.setPositiveButton("Ok", new OkClickListener( this));
		builder.setNegativeButton("Cancel", new CancelClickListener( this));

		dialog = builder.create();
	}

	/**
	 * Static and accepts any Dialog, so a dialog obtained from getDialog can be reset before
	 * reuse. The found views are cast, so the dialog must contain MP_caption and MP_password.
	 */
	public static void resetDialog(Dialog dialog, int captionResId) {
		TextView tv = (TextView) dialog.findViewById(R.id.MP_caption);
		tv.setText(captionResId);
		EditText et = (EditText) dialog.findViewById(R.id.MP_password);
		et.setText("");
	}

	public Dialog getDialog() {
		return dialog;
	}
	
	public String getPassword() {
		EditText et = (EditText) dialog.findViewById(R.id.MP_password);
		return et.getText().toString();
	}

	public abstract void onOk();

	public abstract void onCancel();
}
