/*
 * Implements the cc callback so that a call to its c method hands the given tab to
 * RFAddonService.deliverPendingData. The other callbacks do nothing, and the boolean one always
 * returns false.
 */
package com.evvitia.rf_dolphin;

import com.mimeren.browser.addons.as;
import com.mimeren.browser.addons.bj;
import com.mimeren.browser.addons.cc;

class AddonServiceListener implements cc {
   final RFAddonService service;

   AddonServiceListener(RFAddonService service)
   {
     this.service = service;
   }

   @Override
   public void a(bj tab, String value)
   {
   }

   public boolean a(bj tab, as info, String value1, String value2)
   {
     return false;
   }

   public void b(bj tab, String value)
   {
   }

   public void c(bj tab, String value)
   {
     RFAddonService.deliverPendingData(tab);
   }
}
