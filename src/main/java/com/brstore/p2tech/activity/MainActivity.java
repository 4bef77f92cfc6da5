/*
 * Builds the launcher. It wires the user icon to a TabClickListener numbered 0 and the settings
 * icon to one numbered 1, then registers a MainInfoListener on the database node info. Each
 * listener receives this activity, so the public fragment and icon fields are what they work on.
 * onCreate itself adds nothing to the frame.
 */
package com.brstore.p2tech.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.brstore.p2tech.R;
import com.google.firebase.database.FirebaseDatabase;

import codec.DecoderParams;
import codec.StringDecoder;
import data.PreferencesManager;
import fragment.SettingsFragment;
import fragment.UserFragment;
import handlers.MainInfoListener;
import handlers.TabClickListener;

/** The launcher: loads the app info, then shows the user screen under the two tabs. */
public class MainActivity extends FragmentActivity {
    /**
     * Read by UserFragment when it builds the panel client, so it must exist before the login
     * button is pressed; the field initializer ensures that.
     */
    public StringDecoder decoder = new StringDecoder(2, new DecoderParams(3));
    public PreferencesManager preferences;
    public UserFragment userFragment;
    public SettingsFragment settingsFragment;
    public ImageView userIcon;
    public ImageView settingsIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences = new PreferencesManager(this);
        userIcon = findViewById(R.id.userIcon);
        settingsIcon = findViewById(R.id.settingsIcon);
        userIcon.setOnClickListener(new TabClickListener(this, 0));
        settingsIcon.setOnClickListener(new TabClickListener(this, 1));
        // Registered after both icons are found, so the listener can already touch them when the
        // info node's value arrives.
        FirebaseDatabase.getInstance().getReference("info").addValueEventListener(new MainInfoListener(this));
    }
}
