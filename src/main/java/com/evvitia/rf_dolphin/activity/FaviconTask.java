package com.evvitia.rf_dolphin.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.evvitia.rf_dolphin.FileItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

/**
 * Downloads favicons for at most five entries per run, starting at activity.taskProgress.
 * onPostExecute then starts the next batch until every entry has been processed.
 */
class FaviconTask extends AsyncTask<Void, Void, Void>
  {
    final MainActivity activity;
    private ArrayList entries;

    public FaviconTask(MainActivity mainActivity, ArrayList entries,
        int tabNumber)
    {
      activity = mainActivity;
      this.entries = entries;
    }

    protected Void doInBackground(Void[] params)
    {
      // The batch end is clamped to the list size. With taskProgress 10, 12 entries give size 12
      // and 30 entries give 15.
      int progress = activity.taskProgress + 5;
      int size = 0;
      if (entries.size() > progress)
      {
        size = progress;
      }
      else
      {
        size = entries.size();
      }

      for (int i = activity.taskProgress; i < size; i++)
      {
        FileItem item = (FileItem) entries.get(i);

        // The domain is the matching domain for "rfp" items and the goto url for "rfb" items. Other types send
        // the query with nothing after "domain=".
        String faviconUrl = "http://www.google.com/s2/favicons?domain=";
        if (item.getType().equals("rfp"))
        {
          faviconUrl += item.getMatchingDomain();

        }
        else if (item.getType().equals("rfb"))
        {
          faviconUrl += item.getGotoUrl();
        }

        String resultUrl = downloadFavicon(faviconUrl, item.getName() + ".png");
        resultUrl = downloadFavicon(faviconUrl, item.getName() + ".png");

        // Each result is stored under the item's full path, even when the result is null.
        SharedPreferences.Editor ed = activity.prefs.edit();
        ed.putString(item.getFullPath(), resultUrl);
        ed.commit();
      }

      // This is written on the background thread and read in onPostExecute to decide whether
      // another batch is needed.
      activity.taskProgress = size;
      return null;
    }

    protected void onPostExecute(Void result)
    {
      super.onPostExecute(result);

      activity.adapter.notifyDataSetChanged();
      
      // A new task object is created because an AsyncTask instance can execute only once.
      if (entries.size() != activity.taskProgress)
      {
        activity.matchTask = new FaviconTask(activity, entries,
            activity.currentTab);
        activity.matchTask.execute(new Void[] { null });
      }
    }

    /**
     * Returns the saved file's absolute path, the path of an identical icon already in faviconMap,
     * or null.
     */
    private String downloadFavicon(String url, String fileName)
    {
      String result = null;
      try
      {
        //открываем соединение
        URL faviconUrl = new URL(url);
        File faviconDir = new File(activity.dataDir + "/favicons/");
        if (!faviconDir.exists())
        {
          faviconDir.mkdir();
        }
        // The file name is the item's URL plus ".png". Any earlier file with that name is removed
        // before writing.
        File f = new File(faviconDir, fileName);
        if (f.exists())
        {
          f.delete();
        }
        HttpURLConnection urlConnection = (HttpURLConnection) faviconUrl
            .openConnection();
        urlConnection.setRequestMethod("GET");
        urlConnection.connect();
        InputStream inputStream = null;

        int responseCode = urlConnection.getResponseCode();
        // ищем иконку
        if (responseCode == HttpURLConnection.HTTP_OK)
        {
          inputStream = urlConnection.getInputStream();
        }
        else
        {
          // No icon in the answer: no file is written and null is returned.
          urlConnection.disconnect();
          return result;
        }
        //сохраняем иконку, если она не дефолтная
        FileOutputStream fileOutput = new FileOutputStream(f);
        try
        {
          byte[] buffer = new byte[16384];
          int bufferLength = 0; //used to store a temporary size of the buffer
          while ((bufferLength = inputStream.read(buffer)) != -1)
          {
            fileOutput.write(buffer, 0, bufferLength);
          }
        }
        finally
        {
          // Disconnecting also closes the connection's input stream.
          fileOutput.close();
          urlConnection.disconnect();
        }
        result = f.getAbsolutePath();
        
        // проверяем, к какой группе относится данный фавиконка
        FileInputStream faviconStream = new FileInputStream(f);
        String faviconMd5 = activity.md5Hex(faviconStream);
        faviconStream.close();
        InputStream defaultIcon = activity.getResources().getAssets()
            .open("default_google_fav.png");
        String defaultMd5 = activity.md5Hex(defaultIcon);
        defaultIcon.close();
        // The default icon is dropped even while the map is still empty.
        if (faviconMd5.equals(defaultMd5))
        {
          f.delete(); // default icon
          return null;
        }
        // помещаем в соответствующую группу
        for (Map.Entry<String, String> entry : activity.faviconMap.entrySet())
        {
          // Icons with the same MD5 share one file: the new copy is deleted and the path already
          // in the map is returned.
          if (faviconMd5.equals(entry.getKey()))
          {
            if (!f.getAbsolutePath().equals(entry.getValue()))
            {
              f.delete(); // delete this file - we will work with file from map
            }
            result = entry.getValue();

          }
        }
        // Add file in map
        if (f.exists())
        {
          activity.faviconMap.put(faviconMd5, f.getAbsolutePath());
        }

      }
      catch (IOException e)
      {
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      return result;
    }

  }
