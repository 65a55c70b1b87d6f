/*
 * Shows one custom toast at a time. Each show call cancels the toast last shown, inflates
 * toast_common, fills its message view with text or a string resource in the given colour, and
 * sets the duration from that colour. The error, success and warning helpers only choose red,
 * green or yellow. The last toast is kept in a static field so that cancelToast, and the next
 * show, can dismiss it.
 */
package com.evvitia.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Toaster {
    private static Toast currentToast = null; 
    /**
     * At 0 the icon view keeps the background its layout defines.
     */
    private static int iconBackgroundId = 0;
    
    /**
     * Does nothing when no toast is recorded; otherwise it cancels that toast and clears the
     * field, so a second call is a no-op.
     */
    public static void cancelToast() {
    	if (currentToast != null) {
    		currentToast.cancel();
    		currentToast = null;
    	}
    }
    
	public static void showError(Context ctx, int resId) {
		showToast(ctx, resId,  Color.RED);
	}
	
	public static void showError(Context ctx, String string) {
		showToast(ctx, string,  Color.RED);	
	}
	
	public static void showSuccess(Context ctx, int resId) {
		showToast(ctx, resId, Color.GREEN);	
	}
    
	public static void showSuccess(Context ctx, String string) {
		showToast(ctx, string,  Color.GREEN);	
	}
	
	public static void showWarning(Context ctx, int resId) {
		showToast(ctx, resId, Color.YELLOW);	
	}
	
	public static void showWarning(Context ctx, String string) {
		showToast(ctx, string,  Color.YELLOW);	
	}
	
	public static void showToast(final Context ctx, final String text, final int color) {
		 // Cancelling first means a rapid second call replaces the toast on screen instead of
		 // queuing behind it.
		 cancelToast();
		
		 final LayoutInflater inflater = LayoutInflater.from(ctx);
         final View layout = inflater.inflate(LayoutIds.toast_common, null);
         if(iconBackgroundId != 0) ((ImageView)layout.findViewById(ViewIds.icon)).setBackgroundResource(iconBackgroundId);
	     final TextView tv = (TextView) layout.findViewById(ViewIds.message);
	     tv.setText(text);
	     tv.setTextColor(color);
	     final Toast toast = new Toast(ctx);
	     currentToast = toast;
	     // Red and yellow get LENGTH_LONG and green LENGTH_SHORT; any other colour, such as
	     // Color.BLUE, keeps the duration a new Toast starts with.
	     switch(color) {
		     case Color.RED:
		    	 toast.setDuration(Toast.LENGTH_LONG); 
		    	 break;
		     case Color.YELLOW:
		    	 toast.setDuration(Toast.LENGTH_LONG); 
		    	 break;
		     case Color.GREEN:
		    	 toast.setDuration(Toast.LENGTH_SHORT); 
		    	 break;
		     default:
		    	 break;
	     }

	     toast.setView(layout);
	     toast.show();  
	}
	
	/**
	 * Mirrors the String overload step for step, differing only in setText(int), which resolves
	 * the string resource.
	 */
	public static void showToast(final Context ctx, final int resId, final int color) {
		 cancelToast();
		 
		 final LayoutInflater inflater = LayoutInflater.from(ctx);
         final View layout = inflater.inflate(LayoutIds.toast_common, null);
         if(iconBackgroundId != 0) ((ImageView)layout.findViewById(ViewIds.icon)).setBackgroundResource(iconBackgroundId);
	     final TextView tv = (TextView) layout.findViewById(ViewIds.message);
	     tv.setText(resId);
	     tv.setTextColor(color);
	     final Toast toast = new Toast(ctx);
	     currentToast = toast;
	     switch(color) {
		     case Color.RED:
		    	 toast.setDuration(Toast.LENGTH_LONG); 
		    	 break;
		     case Color.YELLOW:
		    	 toast.setDuration(Toast.LENGTH_LONG); 
		    	 break;
		     case Color.GREEN:
		    	 toast.setDuration(Toast.LENGTH_SHORT); 
		    	 break;
		     default:
		    	 break;
	     }

	     toast.setView(layout);
	     toast.show();    	     
	}
}
