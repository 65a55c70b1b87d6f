/*
 * Lists entries read from a content provider in three tabs, lets the user browse folders, and
 * turns a chosen entry into a fill script handed to RFAddonService before bringing a browser
 * package forward. loadTab is the hub: it reads settings, calls createAdapter, which queries the
 * provider, rebuilds items and may start a FaviconTask, and then re-inflates the layout and
 * rebinds the tab buttons. The static folderStack and selectedIndex are shared with
 * ItemClickListener, which either pops a level through goBack or calls fillSelectedItem. A wrong
 * master password opens dialog 1, whose PasswordDialog posts to MainHandler, and that calls
 * fillSelectedItem again with the typed password.
 */
package com.evvitia.rf_dolphin.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvitia.rf_dolphin.FileItem;
import com.evvitia.rf_dolphin.ItemAdapter;
import com.evvitia.rf_dolphin.MasterPasswordDialog;
import com.evvitia.rf_dolphin.R;
import com.evvitia.rf_dolphin.RFAddonService;
import com.evvitia.rf_dolphin.data.AddonDataClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends ActionBarActivity implements View.OnClickListener {

    /**
     * Rows of the current listing as FileItem objects, replaced by resetItems on each successful
     * provider query; selectedIndex indexes into it.
     */
    private ArrayList items = null;
    ItemAdapter adapter = null;
    int currentTab = 0;
    /**
     * One holder per tab, in button order; indexOfTab, highlightTab and the tab numbers in loadTab
     * all rely on this order.
     */
    private ItemHolder tabs[] = null;
    private HorizontalScrollView tabScroll;
    private ListView listView;
    private String gotoUrl;
    static public String searchText = "";
    /**
     * Folder names from the root down; being static, the path outlives a single activity instance
     * and is read by ItemClickListener.
     */
    static ArrayList folderStack;
    /**
     * -1 means nothing is selected, and fillSelectedItem then returns at once.
     */
    static int selectedIndex = -1;
    String dataDir;
    FaviconTask matchTask;
    int taskProgress;
    /**
     * MD5 hex of each cached favicon file, mapped to its absolute path; filled in onCreate.
     */
    HashMap<String, String> faviconMap = new HashMap<String, String>();
    SharedPreferences prefs;
    private BroadcastReceiver dialogReceiver;
    /**
     * Count of consecutive wrong passwords; onPrepareDialog switches to the retry text once it
     * passes 1, and success or cancel resets it to 0.
     */
    static int passwordAttempts = 0;

    Handler handler = new MainHandler(this);

    /**
     * Lookup table for md5Hex: an index from 0 to 15 gives one lowercase hex digit.
     */
    private char[] hexDigits = "0123456789abcdef".toCharArray();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created only on first use, so the open folder path survives activity recreation within
        // the process.
        if (folderStack == null) {
            folderStack = new ArrayList<>();
        }
        //	Extract url that a addon has been called from

        Bundle extras = this.getIntent().getExtras();
        this.gotoUrl = "";
        if (extras != null) {
            // If the key is absent, getString returns null, which extractHost turns into an empty
            // title.
            gotoUrl = extras.getString("com.roboform.extra.extra_url");
        }

        PackageManager packageManager = getPackageManager();
        // The package name stays as the fallback if the lookup below fails.
        this.dataDir = getPackageName();
        try {
            this.dataDir = packageManager.getPackageInfo(this.dataDir, 0)
                    .applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Each holder's view is bound later in loadTab, after the layout is inflated; array
        // position is the tab index.
        tabs = new ItemHolder[] {
                new ItemHolder(this, new String[] { "rfp" }, 0, "Matchings"),
                new ItemHolder(this, new String[] { "rfb" }, 0, "Logins"),
                new ItemHolder(this, new String[] { "rfn" }, 0, "Bookmarks")
        };

        currentTab = 0;
        // loadTab sets the content view, so the scroll view can only be found after it runs.
        loadTab(currentTab);

        tabScroll = (HorizontalScrollView) findViewById(R.id.scroll);
        dialogReceiver = new DialogTypeReceiver(this);
        IntentFilter dialogFilter = new IntentFilter(
                "com.evvitia.rf_dolphin.dialogtypebroadcast");
        registerReceiver(this.dialogReceiver, dialogFilter);
        // Map the MD5 hash of each cached favicon to its file path
        File favicons = new File((dataDir + "/favicons/"));
        File[] filesArray = favicons.listFiles();
        if (filesArray != null) {
            for (int i = 0; i < filesArray.length; i++) {
                try {
                    FileInputStream fis = new FileInputStream(filesArray[i]);
                    // md5Hex reads the stream to its end before it is closed here.
                    String hash = this.md5Hex(fis);
                    fis.close();
                    // Files with identical content share a hash, so the file listed later
                    // overwrites the earlier path.
                    this.faviconMap.put(hash, filesArray[i].getAbsolutePath());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AddonDataClient.getInstance(this).resetTimer();
    }

    private String buildPathString(final ArrayList fStack) {

        // Example: a stack of "Work", "Mail" gives "/Work/Mail", and an empty stack gives "" for
        // the root.
        StringBuilder b = new StringBuilder();
        for (final String path : (ArrayList<String>) fStack) {
            b.append("/");
            b.append(path);
        }
        return b.toString();
    }

    /**
     * Set current tab visually active
     *
     * @param tabNumber   the tab number to be activated
     */

    private void highlightTab(final int tabNumber) {
        for (final ItemHolder holder : this.tabs) {
            // The listener is attached here because loadTab re-inflates the tab views on every
            // load.
            holder.getView().setOnClickListener(this);
            holder.getView().setBackgroundResource(R.drawable.tab_unselected);
            // Setting a background resource can apply the drawable's padding, so padding is zeroed
            // after every background change.
            holder.getView().setPadding(0, 0, 0, 0);
            ((Button) holder.getView()).setTextColor(Color.WHITE);
        }
        tabs[tabNumber].getView().setBackgroundResource(R.drawable.tab_selected);
        tabs[tabNumber].getView().setPadding(0, 0, 0, 0);
    }

    /**
     * Centres v and marks it alone as selected, without touching text colour or listeners.
     */
    private void selectTab(final View v) {
        this.scrollToTab(v);
        for (final ItemHolder holder : this.tabs) {
            holder.getView().setBackgroundResource(R.drawable.tab_unselected);
            holder.getView().setPadding(0, 0, 0, 0);
        }

        v.setBackgroundResource(R.drawable.tab_selected);
        v.setPadding(0, 0, 0, 0);

    }

    /**
     * Finds v by identity; returns tabs.length, which is 3, when v is not a tab view.
     */
    private int indexOfTab(final View v) {
        int result = 0;
        for (final ItemHolder holder : this.tabs) {
            if (v == holder.getView()) {
                break;
            }
            ++result;
        }
        return result;
    }

    private void scrollToTab(final View view) {
        // Example: with left 200, right 400 and a scroll width of 240, the midpoint is 300, the
        // offset is 120, and the scroll goes to 180, centring the tab.
        final int midpoint = (view.getLeft() + view.getRight()) / 2;
        final int offset = tabScroll.getWidth() / 2;
        tabScroll.scrollTo(midpoint - offset, 0);
    }

    /**
     * Load a new tab
     *
     * @param tabNumber  the new tab number to be loaded
     */

    private void loadTab(final int tabNumber) {
        // The title below, createAdapter and buildItemsUri read these settings, so this must run
        // first.
        prefs = getSharedPreferences("rf_settings", Context.MODE_PRIVATE);

        try {
            // The title is the page host at the root or when folders are hidden; otherwise it is
            // the folder path.
            if (folderStack.size() == 0 || prefs.getBoolean("hidefolders", false))
                setTitle(extractHost(this.gotoUrl));
            else
                setTitle(buildPathString(folderStack));
        } catch (Exception e1) {
            // extractHost throws for a malformed URL, and the title then stays unchanged.
            e1.printStackTrace();
        }

        // Tabs 0 and 1 both use rfp: tab 0 matches gotoUrl, where the type is unused, and tab 1
        // browses the folder path. Tab 2 browses rfb.
        if (tabNumber == 0 )
            adapter = createAdapter(this, buildPathString(folderStack), "rfp",
                    false);

        if (tabNumber == 1 )
            adapter =  createAdapter(this, buildPathString(folderStack), "rfp",
                    true);

        if (tabNumber == 2 )
            adapter =  createAdapter(this, buildPathString(folderStack), "rfb",
                    true);

        // A null adapter means the provider was unreachable or the query failed; dialog 2 offers
        // only an OK button, which finishes the activity.
        if (adapter == null) {
            showDialog(2);
        } else {
            // Re-inflating replaces every view, so the tab buttons, scroll view and list are
            // looked up again below.
            setContentView(R.layout.activity_main);
            setupToolbar();

            TextView noLogins = (TextView) findViewById(R.id.no_matched);
            tabScroll = (HorizontalScrollView) findViewById(R.id.scroll);

            if (adapter.getCount() == 0) {
                noLogins.setVisibility(View.VISIBLE);
            } else
                noLogins.setVisibility(View.GONE);

            this.tabs[0].setView(findViewById(R.id.btMatchings));
            this.tabs[1].setView(findViewById(R.id.btLogins));
            this.tabs[2].setView(findViewById(R.id.btBookmarks));

            this.highlightTab(currentTab);
            final View view = tabs[currentTab].getView();
            this.selectTab(view);

            // For an empty folder listing, the message is picked per tab. Otherwise the list is
            // wired up, so on tab 0 even an empty result gets an adapter and the generic text.
            if (adapter.getCount() <= 0 && tabNumber != 0) {
                if (currentTab == 0) {
                    noLogins.setText(getString(R.string.no_matched_logins));
                }
                if (currentTab == 1) {
                    noLogins.setText(getString(R.string.no_logins_in_folder));
                }
                if (currentTab == 2) {
                    noLogins.setText(getString(R.string.no_bookmarks_in_folder));
                }

            } else {
                noLogins.setText(getString(R.string.no_matched_logins));
                listView = (ListView) findViewById(R.id.expandable_list);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new ItemClickListener(this));
            }

        }
    }

    /**
     * An empty type marks a folder: it is pushed onto the path and the tab reloads. Otherwise
     * queryFillScript builds a fill script. A null or empty script aborts; a "wrong password" script
     * re-prompts. On success the script is handed off, state is cleared, the browser is brought
     * forward and the activity finishes.
     */
    void fillSelectedItem(final String password,final boolean autoFill) {
        // An empty password comes from ItemClickListener as the first try; PasswordDialog supplies
        // the typed one through MainHandler.
        if (password == null || selectedIndex == -1) {
            return;
        }
        String type = ((FileItem )items.get(selectedIndex)).getType();
        if (type.length() <= 0) {   // if folder
            folderStack.add(((FileItem) items.get(selectedIndex)).getName());
            loadTab(currentTab);
        } else {
            String script = ((FileItem) items.get(selectedIndex)).queryFillScript(
                    password, autoFill);

            if (script == null || script.equals("")) {
                return;
            }
            if (!script.contains("wrong password")) {
                passwordAttempts = 0;
                // This runs before items is cleared, because the goto URL is read from the
                // selected item.
                RFAddonService.setPendingFormData(script, ((FileItem )items.get(selectedIndex)).getGotoUrl());
                items.clear();
                folderStack.clear();
                PackageManager packageManager = getPackageManager();
                try {
                    Intent launchIntent = packageManager
                            .getLaunchIntentForPackage("mobi.mgeek.TunnyBrowser");
                    if (launchIntent == null) {
                        // A missing browser package falls into the empty catch, and the activity
                        // still finishes.
                        throw new PackageManager.NameNotFoundException();
                    }
                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    launchIntent
                            .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(launchIntent);
                } catch (PackageManager.NameNotFoundException e) {
                }
                finish();
                adapter.notifyDataSetChanged();
            } else {
                // Example: a first wrong script makes the count 1 and the normal prompt shows; a
                // second makes it 2, and onPrepareDialog picks the retry text.
                passwordAttempts++;
                showDialog(1);

            }
        }

    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 1:

                // Runs before every showing of dialog 1, while onCreateDialog builds that dialog
                // only once.
                if (passwordAttempts > 1) {
                    MasterPasswordDialog.resetDialog(dialog,
                            R.string.pwd_dialog_again_text);
                } else {
                    MasterPasswordDialog.resetDialog(dialog,
                            R.string.pwd_dialog_text);
                }
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        Dialog dialog = null;
        switch (id) {
            case 1:
                // The activity is passed twice: once as the owner whose handler receives the
                // password, and once as the dialog's context.
                PasswordDialog d = new PasswordDialog(
                this, this,
                getString(R.string.master_password),
                R.string.pwd_dialog_text);
                dialog = d.getDialog();
                break;

            case 2:
                dialog = new AlertDialog.Builder(this)
                .setTitle("No response from Roboform app")
                .setMessage("Check that Roboform app is installed")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("OK",
                        new DialogFinishListener(this)).create();
                break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        if (menu != null) {
            menu.clear();
        }
        getMenuInflater().inflate(R.menu.activity_main, menu);

        // Relies on the menu resource: the first item holds a submenu whose items 0, 1 and 2 are
        // autofill, hide folders and save forms, with the same defaults used elsewhere.
        SubMenu subMenu = menu.getItem(0).getSubMenu();

        subMenu.getItem(0).setChecked(prefs.getBoolean("autofill", true));
        subMenu.getItem(1).setChecked(prefs.getBoolean("hidefolders", false));
        subMenu.getItem(2)	.setChecked(prefs.getBoolean("saveforms", true));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final  SharedPreferences.Editor editor = prefs.edit();
        switch (item.getItemId()) {

            case R.id.submit_after_fill:
                // Flips the checked state first and then stores the new value; commit writes
                // synchronously.
                item.setChecked((!item.isChecked()));
                editor.putBoolean("autofill", item.isChecked());
                editor.commit();
                break;

            case R.id.save_forms:
                item.setChecked((!item.isChecked()));
                editor.putBoolean("saveforms", item.isChecked());
                editor.commit();
                break;

            case R.id.hide_folders:
                item.setChecked((!item.isChecked()));
                editor.putBoolean("hidefolders", item.isChecked());
                editor.commit();
                // Turning folder display back on clears the path, so browsing restarts at the
                // root; the tab reloads either way, because the URI and the ".." row depend on
                // this setting.
                if (!item.isChecked())
                    folderStack.clear();
                loadTab(currentTab);
                break;
        }
        // Toolbar item clicks also land here, through ToolbarMenuListener.
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (matchTask != null) {
            // A running FaviconTask may be interrupted, since its activity is going away.
            matchTask.cancel(true);
        }
        this.unregisterReceiver(dialogReceiver);
    }

    /**
     * Precondition: folderStack is not empty; both callers check this, because remove on an empty
     * list throws IndexOutOfBoundsException.
     */
    final void goBack() {
        folderStack.remove(folderStack.size() - 1);
        this.loadTab(currentTab);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        boolean result = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back pops one folder level and finishes the activity only at the root; returning
                // true consumes the key.
                if (folderStack.isEmpty()) {
                    this.finish();
                } else
                    goBack();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }

        return result;
    }


    /**
     * Wraps the provider's filler script, read from column 0 of the first row, in a javascript:
     * URL that calls SaveForms and logs any error via jsLog. Returns null if the provider, the
     * cursor or its row is unavailable; the client is released on every path.
     */
    final String buildSaveFormsScript() {
        // acquireContentProviderClient returns null when no provider has this authority.
        ContentProviderClient client = getContentResolver().acquireContentProviderClient("com.evvitia.roboform.rfaddonsdataprovider");
        if (client == null) {
            return null;
        }
        Cursor cursor;
        Uri uri = buildFillerUri();
        try {
            cursor = client.query(uri, null, null, null, null);
        } catch (Exception e) {
            client.release();
            return null;
        }
        if (cursor == null) {
            client.release();
            return null;
        }
        cursor.moveToFirst();
        String result = "javascript:(function(){";
        try {
            // Example: a column value X gives
            // javascript:(function(){Xtry{SaveForms();}catch(e){window.__RoboForm__.invoke('jsLog','uncatched:
            // ' + e);};})().
            result = result + cursor.getString(0);
            result = result + "try{SaveForms();}catch(e){";
            result = result + "window.__RoboForm__.invoke('jsLog','uncatched: ' + e);";
            result = result + "};";
            result = result + "})()";
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // finally also runs after the return above, so the cursor and client are released on
            // success too.
            cursor.close();
            client.release();
        }
        return null;
    }

    /**
     * browseFolders true browses the folder path by type; false queries matches for gotoUrl.
     * Returns null on any provider failure. Replaces items and may start a FaviconTask.
     */
    private ItemAdapter createAdapter(final MainActivity context, String path, String type,boolean browseFolders) {
        ItemAdapter result = new ItemAdapter(context);
        ContentProviderClient client = context.getContentResolver()
                .acquireContentProviderClient(
                        "com.evvitia.roboform.rfaddonsdataprovider");
        if (client == null) {
            return null;
        }
        Cursor cursor = null;
        Uri uri = buildItemsUri(browseFolders);
        try {
            if (browseFolders) {
                // The escaped folder path is the selection, and the type is the second selection
                // argument.
                cursor = client.query(uri, null, escapeQuotes(path), new String[]{"",type}, null);
            } else {
                // Matching passes gotoUrl as the selection; the path and type are not used.
                cursor = client.query(uri, null, this.gotoUrl, null, null);
            }
        } catch (final Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            client.release();
            return null;
        }
        if (cursor == null) {
            client.release();
            return null;
        }
        cursor.moveToFirst();
        // Items are reset only once a usable cursor exists, so a failed query keeps the previous
        // list.
        this.resetItems();

        // The parent row goes first, so it sits at position 0, which ItemClickListener treats as
        // going back; tab 0 never gets it.
        if (folderStack.size() != 0 && !prefs.getBoolean("hidefolders", false) && currentTab != 0)
            items.add(this.parentItem());
        try {
            while (!cursor.isAfterLast()) {
                // goto_url is read only when browsing folders, not for matchings.
                this.items.add(this.itemFromCursor(cursor, !browseFolders));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            cursor.close();
            client.release();
            return null;
        }

        cursor.close();
        client.release();

        ArrayList<FileItem> matchableItems = new ArrayList<FileItem>();
        // Only rfp and rfb items with no stored pref under their full path go to FaviconTask.
        for (FileItem fi : (ArrayList<FileItem>) this.items) {
            // The "" default means nothing is stored under the item's full path yet.
            if (prefs.getString(fi.getFullPath(), "").equals("")
                    && fi.getType() != null) {
                if (fi.getType().equals("rfp") || fi.getType().equals("rfb")) {
                    matchableItems.add(fi);
                }
            }
        }
        if (matchableItems.size() > 0) {
            // taskProgress restarts at 0 for the new task, which receives the tab number as it is
            // now.
            this.taskProgress = 0;
            matchTask = new FaviconTask(this, matchableItems, currentTab);
            matchTask.execute(new Void[]{null});
        }

        result.setItems(this.items);
        return result;
    }

    public String md5Hex(final InputStream in) {
        String result = "";
        try {
            final byte[] buffer = new byte[4096];
            final MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            int count;
            // Reads in chunks of up to 4096 bytes until the end of the stream.
            while ((count = in.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
            final byte[] bArray = digest.digest();
            final StringBuilder sb = new StringBuilder(32);
            for (final byte b : bArray) {
                // The masks drop sign extension: byte 0xAB (-85) gives (b >> 4) & 0x0f = 10 and b
                // & 0x0f = 11, so "ab"; 16 digest bytes give 32 characters.
                sb.append(this.hexDigits[(b >> 4) & 0x0f]);
                sb.append(this.hexDigits[b & 0x0f]);
            }
            result = sb.toString();
        } catch (Exception e) {
            // On any failure the result stays "".
            e.printStackTrace();
        }
        return result;
    }

    private void resetItems() {
        // Always ends with a new empty list; the old list is cleared first only if it had rows.
        if (this.items != null && !this.items.isEmpty()) {
            this.items.clear();
            this.items = null;
        }
        this.items = new ArrayList();
    }

    /**
     * browseFolders false gives /addon/getMatchings. When true, it picks getAllFileItems if
     * folders are hidden, otherwise getFileItems.
     */
    private Uri buildItemsUri(final boolean browseFolders) {
        final Uri.Builder builder = new Uri.Builder();
        builder.authority("com.evvitia.roboform.rfaddonsdataprovider");
        builder.appendPath("addon");
        if (browseFolders) {
            if (prefs.getBoolean("hidefolders", false))
                builder.appendPath("getAllFileItems");
            else
                builder.appendPath("getFileItems");
        }else {
            builder.appendPath("getMatchings");
        }

        return builder.build();
    }

    private Uri buildFillerUri() {
        final Uri.Builder builder = new Uri.Builder();
        builder.authority("com.evvitia.roboform.rfaddonsdataprovider");
        builder.appendPath("getFiller");
        return builder.build();
    }

    private FileItem itemFromCursor(final Cursor cursor,
                                        final boolean isMatching) {
        final String path = cursor.getString(cursor
                .getColumnIndex("full_path"));
        String target = null;
        // For matchings, goto_url is skipped and target stays null.
        if (!isMatching) {
            target = cursor.getString(cursor.getColumnIndex("goto_url"));
        }
        final String ext = cursor
                .getString(cursor.getColumnIndex("file_ext"));
        final String matchingDomain = cursor.getString(cursor
                .getColumnIndex("matching_domain"));
        final String name = cursor.getString(cursor
                .getColumnIndex("file_name"));
        return new FileItem(path, name, target, ext, matchingDomain, this);
    }

    private FileItem parentItem() {
        // A synthetic ".." row with empty path, target, extension and domain.
        return new FileItem("", "..", "", "", "", this);
    }

    @Override
    public void onClick(final View v) {
        // The running task was built from the previous tab's items and tab number.
        if (matchTask != null) {
            matchTask.cancel(true);
        }
        currentTab = indexOfTab(v);
        this.selectTab(v);
        loadTab(currentTab);
    }

    private static String escapeQuotes(final String s) {
        // Example: O'Neil becomes O''Neil, the SQL form of a quote inside a string literal.
        return s.replace("'", "''");
    }

    private static String extractHost(final String fullURL)
            throws URISyntaxException {
        if (fullURL == null) {
            return "";
        }
        String adjustedURL = fullURL;
        if (!(adjustedURL.startsWith("http://") || fullURL
                .startsWith("https://"))) {
            adjustedURL = "http://" + fullURL;
        }
        URI uri = new URI(adjustedURL);
        String domain = uri.getHost();
        if (domain.startsWith("www.")) {
            domain = domain.substring(4);
        }
        return domain;
    }


    public int getCurrentTab() {
        return currentTab;
    }

    private void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
        // Toolbar item clicks are routed to onOptionsItemSelected.
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));
        toolbar.inflateMenu(R.menu.activity_main);
    }
}
