/*
 * A Runnable that shows a toast with literal text, using the service as context. toastType picks
 * the style: 1 is a warning, 2 is success and 3 is an error.
 */
package com.evvitia.rf_dolphin;

import com.evvitia.ui.Toaster;

class StringTaskRunnable implements Runnable {
   final RFAddonService service;
   private final String message;
   private final int toastType;

   StringTaskRunnable(RFAddonService service, int toastType, String message)
   {
     this.service = service;
     this.toastType = toastType;
     this.message = message;
   }

   @Override
   public void run()
   {
     switch (this.toastType)
     {
     case 1:
     	Toaster.showWarning(this.service, this.message);
         return;
     case 2:
     	Toaster.showSuccess(this.service, this.message);
         return;
     case 3:
     	Toaster.showError(this.service, this.message);
         return;
     }
     // Any other toastType shows nothing.
     return;
   }
}
