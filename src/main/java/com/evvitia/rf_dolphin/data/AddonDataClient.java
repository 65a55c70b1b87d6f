/*
 * Queries a content provider, found by its authority, to learn whether pincode protection is on
 * and to check a pincode. Each query acquires a provider client, runs one query, releases the
 * client and counts a non-null cursor as yes. isCheckDue joins the protection query to a 5000 ms
 * timer that resetTimer restarts. getInstance shares one instance.
 */
package com.evvitia.rf_dolphin.data;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import java.util.Date;

public class AddonDataClient
{
  /**
   * Created by the first getInstance call with that call's context. Contexts passed in later calls
   * are ignored.
   */
  private static AddonDataClient instance;
  private ContentProviderClient client;
  private Context context;
  private long lastCheckTime = 0L;
  private ContentResolver resolver;
  private long timeoutMillis = 5000L;

  public AddonDataClient(Context context)
  {
    this.context = context;
    this.resolver = this.context.getContentResolver();
  }

  public static AddonDataClient getInstance(Context context)
  {
    if (instance == null)
      instance = new AddonDataClient(context);
    return instance;
  }

  private boolean acquireClient()
  {
    // Null when no provider with this authority is installed, which makes every query below return
    // false.
    this.client = this.resolver.acquireContentProviderClient("com.evvitia.roboform.rfaddonsdataprovider");
    return this.client != null;
  }

  private Uri checkPincodeUri()
  {
    Uri.Builder builder = new Uri.Builder();
    builder.authority("com.evvitia.roboform.rfaddonsdataprovider");
    builder.appendPath("addon");
    builder.appendPath("checkPincode");
    return builder.build();
  }

  private boolean queryPincodeProtected()
  {
    if (!acquireClient())
      return false;
    Cursor c;
    try
    {
      c = this.client.query(pincodeProtectedUri(), null, null, null, null);
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
      releaseClient();
      return false;
    }
    // Only the presence of a cursor matters. Its rows are never read, and it is closed right away.
    releaseClient();
    if (c != null)
    {
      c.close();
      return true;
    }
    return false;
  }

  private void releaseClient()
  {
    if (this.client != null)
      this.client.release();
  }

  public boolean checkPincode(String pincode)
  {
    if (!acquireClient())
      return false;
    Cursor c;
    try
    {
      // The pincode is passed as the selection argument, and a match is judged only by whether a
      // cursor comes back.
      c = this.client.query(checkPincodeUri(), null, pincode, null, null);
    }
    catch (RemoteException rex)
    {
      rex.printStackTrace();
      releaseClient();
      return false;
    }
    releaseClient();
    if (c != null)
    {
      c.close();
      return true;
    }
    return false;
  }

  public boolean isCheckDue()
  {
    boolean innerCheck;
    if (queryPincodeProtected())
    {
      // While lastCheckTime is still 0, the difference is the full epoch time, so the first check
      // is due. After resetTimer at time T, a check at T+5000 is not due, but one at T+5001 is.
      innerCheck = (new Date().getTime() - this.lastCheckTime > this.timeoutMillis);
    }
    else
    {
      innerCheck = false;
    }
    return innerCheck;
  }

  public void resetTimer()
  {
    this.lastCheckTime = new Date().getTime();
  }

  private Uri pincodeProtectedUri()
  {
    Uri.Builder builder = new Uri.Builder();
    builder.authority("com.evvitia.roboform.rfaddonsdataprovider");
    builder.appendPath("addon");
    builder.appendPath("isPincodeProtected");
    return builder.build();
  }
}
