package com.evvitia.rf_dolphin;

import android.content.Intent;
import android.net.Uri;

import com.mimeren.browser.addons.bq;
import com.mimeren.browser.addons.j;

/**
 * First button of the install and update dialogs: opens the companion app's store page.
 */
class ConfirmClickListener implements bq {
   final RFAddonService service;

   ConfirmClickListener(RFAddonService service)
   {
     this.service = service;
   }

   public void onClick(j host)
   {
     Intent intent = new Intent(Intent.ACTION_VIEW,
         Uri.parse("market://details?id=com.evvitia.roboform"));
     // Started from a Service, so it needs a task of its own.
     intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
     this.service.startActivity(intent);
   }
}
