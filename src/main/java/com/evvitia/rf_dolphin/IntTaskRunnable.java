package com.evvitia.rf_dolphin;

import com.evvitia.ui.Toaster;

class IntTaskRunnable implements Runnable {
   final RFAddonService service;
   private final int argument;
   private final int taskType;

   IntTaskRunnable(RFAddonService service, int taskType, int argument)
   {
     this.service = service;
     this.taskType = taskType;
     this.argument = argument;
   }

   @Override
   public void run()
   {
     switch (this.taskType)
     {
     case 1:
     	Toaster.showWarning(this.service, this.argument);
         return;
     case 2:
     	Toaster.showSuccess(this.service, this.argument);
         return;
     case 3:
     	Toaster.showError(this.service, this.argument);
         return;
     }
     return;
   }
}
