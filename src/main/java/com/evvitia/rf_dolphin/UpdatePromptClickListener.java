/*
 * On click, asks service.checkRoboVersion for a status. A result of 1 opens the pincode screen
 * when a check is due and the main screen otherwise. A result of 0 shows an update dialog on the
 * host, and -1 shows an install dialog. Any other value does nothing.
 */
package com.evvitia.rf_dolphin;

import android.os.RemoteException;

import com.mimeren.browser.addons.bq;
import com.mimeren.browser.addons.j;
import com.evvitia.rf_dolphin.data.AddonDataClient;

class UpdatePromptClickListener implements bq {
   final RFAddonService service;

   UpdatePromptClickListener(RFAddonService service)
   {
     this.service = service;
   }

   public void onClick(j host)
   {
		 int roboVer = service.checkRoboVersion();
		 if (roboVer == 1){
			 AddonDataClient client = AddonDataClient.getInstance(this.service);
			 if (client.isCheckDue()){
				 this.service.openPincodeActivity(host);
				 return;
			 }
			 this.service.openMainActivity(host);
			 return;
		 }
		 try{
			 if (roboVer == 0){
			// The version text reads "4.17", because %02d pads the minor part to two digits (5
			// would become "05").
			host.b.a(this.service.buildDialog(this.service.getResources().getString(R.string.minimum_version) + " " + 4 + "." + String.format("%02d", 17), this.service.getResources().getString(R.string.update_rf_dlg_title), "Update"));
		 }
			 if (roboVer == -1){
			host.b.a(this.service.buildDialog(this.service.getResources().getString(R.string.install_rf_dlg_msg), this.service.getResources().getString(R.string.install_rf_dlg_title), "Install"));
		 }
		 }
		 catch (RemoteException rex){
		 // A failure to show the dialog over the remote interface is printed, and the click then
		 // has no further effect.
		 rex.printStackTrace();
		 }
   }
}
