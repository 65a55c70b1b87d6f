/*
 * When a tab connects, registers the service's form-event handler under "__RoboForm__" and its
 * fill-done handler under "fillDone", stores the tab in RFAddonService.currentTab, and then loads
 * the filler script.
 */
package com.evvitia.rf_dolphin;

import com.mimeren.browser.addons.bg;
import com.mimeren.browser.addons.bj;
import com.mimeren.browser.addons.cb;

class ConnectionCallback implements cb {
   final RFAddonService service;

   ConnectionCallback(RFAddonService service)
   {
     this.service = service;
   }

   public void a(bj tab)
   {
     try {
       tab.a(this.service.formEventHandler, "__RoboForm__");
       tab.a(this.service.fillDoneHandler, "fillDone");
       RFAddonService.currentTab = tab;
       this.service.loadFillerScript();
       return;
     }
     catch(Exception ex) {
       ex.printStackTrace();
     }
   }

   @Override
   public void a(bg data) {
   }
}
