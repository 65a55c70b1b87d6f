/*
 * Forwards a press of the dialog's Ok button to MasterPasswordDialog.onOk, ignoring the
 * DialogInterface and the button index passed in.
 */
package com.evvitia.rf_dolphin;

import android.content.DialogInterface;

class OkClickListener implements  DialogInterface.OnClickListener {
	final MasterPasswordDialog dialog;
	
	
	OkClickListener( MasterPasswordDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.onOk();
	}

	
}
