/*
 * A bq click handler whose onClick ignores the clicked host. It keeps the service but never uses
 * it.
 */
package com.evvitia.rf_dolphin;

import com.mimeren.browser.addons.bq;
import com.mimeren.browser.addons.j;

class NoOpClickListener implements bq {
   final RFAddonService service;

   NoOpClickListener(RFAddonService service)
   {
     this.service = service;
   }

   public void onClick(j host)
   {
   }
}
