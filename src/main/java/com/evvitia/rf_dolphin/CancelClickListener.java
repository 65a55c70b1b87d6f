/*
 * Forwards a press of the dialog's Cancel button to the owning MasterPasswordDialog's onCancel,
 * ignoring which dialog and button raised it.
 */
package com.evvitia.rf_dolphin;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final MasterPasswordDialog dialog;
	
	CancelClickListener( MasterPasswordDialog dialog) {
		this.dialog = dialog;
	}	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.onCancel();
	}

}
