/*
 * Sets up the logged-in screen. It loads the saved account into infoPlayer, creates a
 * LogadoPresenter for this activity, and then registers an AppInfoListener on the database node
 * info.
 */
package com.brstore.p2tech.activity;

import android.app.Activity;
import android.os.Bundle;

import com.brstore.p2tech.R;
import com.brstore.p2tech.model.InfoPlayer;
import com.google.firebase.database.FirebaseDatabase;

import codec.DecoderParams;
import codec.StringDecoder;
import data.PreferencesManager;
import handlers.AppInfoListener;
import handlers.LogadoPresenter;

/** The logged-in screen: checks the app info again for the saved account. */
public class LogadoActivity extends Activity {
    public StringDecoder decoder = new StringDecoder(2, new DecoderParams(3));
    public PreferencesManager preferences;
    public InfoPlayer infoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logado);
        preferences = new PreferencesManager(this);
        infoPlayer = preferences.getInfoPlayer();
        new LogadoPresenter(this);
        // Registered last, after infoPlayer is set, so the listener, which gets this activity,
        // finds the saved account in place. The node's value arrives asynchronously.
        FirebaseDatabase.getInstance().getReference("info").addValueEventListener(new AppInfoListener(this));
    }
}
