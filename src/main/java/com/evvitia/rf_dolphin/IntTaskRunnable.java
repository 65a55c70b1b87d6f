/*
 * A Runnable that shows a toast from a string resource id, using the service as context. toastType
 * picks the style: 1 is a warning, 2 is success and 3 is an error.
 */
package com.evvitia.rf_dolphin;

import com.evvitia.ui.Toaster;

class IntTaskRunnable implements Runnable {
   final RFAddonService service;
   private final int messageId;
   private final int toastType;

   IntTaskRunnable(RFAddonService service, int toastType, int messageId)
   {
     this.service = service;
     this.toastType = toastType;
     this.messageId = messageId;
   }

   @Override
   public void run()
   {
     switch (this.toastType)
     {
     case 1:
     	Toaster.showWarning(this.service, this.messageId);
         return;
     case 2:
     	Toaster.showSuccess(this.service, this.messageId);
         return;
     case 3:
     	Toaster.showError(this.service, this.messageId);
         return;
     }
     // Any other toastType shows nothing.
     return;
   }
}
