/*
 * Screen that hosts PincodeFragment, keeps the URL extra it was launched with, and hands that URL
 * on to MainActivity. View clicks are forwarded to the fragment. openMainActivity starts the list
 * screen and closes this one.
 */
package com.evvitia.rf_dolphin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.evvitia.rf_dolphin.R;
import com.evvitia.rf_dolphin.fragment.PincodeFragment;

public class PincodeActivity extends ActionBarActivity{

    private PincodeFragment fragment;
    /**
     * Stays empty unless the launching intent carries the URL extra.
     */
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pincode_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        fragment = (PincodeFragment) getSupportFragmentManager().findFragmentById(R.id.pincode_fragment);

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("com.roboform.extra.extra_url")) {
                url = extras.getString("com.roboform.extra.extra_url");
            }
        }
    }

    /**
     * Passes the URL on under the same key MainActivity reads, then finishes, so this screen
     * leaves the back stack.
     */
    public void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.roboform.extra.extra_url", url);
        startActivity(intent);
        finish();
    }


    /**
     * Forwards view clicks to the fragment found in the layout; does nothing if none was found.
     */
    public void onClick(final View v) {
        if (fragment != null) {
            fragment.onClick(v);
        }
    }

}
