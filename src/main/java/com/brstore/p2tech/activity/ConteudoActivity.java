/*
 * Starts the loading screen's download chain. It reads the saved app info and account from
 * preferences, builds a panel client from that app info and the decoder, and asks the panel for
 * the live channel list. The answer goes to a ChannelsCallback that is given this activity. The
 * public fields are the state that callback can reach, so onCreate fills every one of them before
 * the first request is queued.
 */
package com.brstore.p2tech.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.brstore.p2tech.R;
import com.brstore.p2tech.model.Channel;
import com.brstore.p2tech.model.InfoApp;
import com.brstore.p2tech.model.InfoPlayer;

import api.PanelApi;
import codec.DecoderParams;
import codec.StringDecoder;
import data.CacheFiles;
import data.PreferencesManager;
import handlers.ApiServiceFactory;
import handlers.ChannelsCallback;
import handlers.RetrofitFactory;
import retrofit2.Retrofit;

/** The loading screen: downloads the content lists of the saved account, step by step. */
public class ConteudoActivity extends Activity {
    public PanelApi api;
    public InfoApp infoApp;
    public StringDecoder decoder = new StringDecoder(2, new DecoderParams(3));
    public String username;
    public String password;
    public CacheFiles cacheFiles;
    public PreferencesManager preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conteudo);
        preferences = new PreferencesManager(this);
        cacheFiles = new CacheFiles(this);
        infoApp = preferences.getInfoApp();
        // Needs an account already saved by the login form. If none is stored, getInfoPlayer gives
        // null and this line throws.
        InfoPlayer.UserInfo account = preferences.getInfoPlayer().getUser_info();
        username = account.getUsername();
        password = account.getPassword();
        // ApiServiceFactory adds the converters and a main-thread callback executor, so the
        // channel answer is handled on the UI thread.
        api = ApiServiceFactory.create(RetrofitFactory.configureBaseUrl(infoApp, decoder, new Retrofit.Builder()),
                PanelApi.class);
        // Channel.ACTION is get_live_streams. enqueue returns at once, and the answer arrives
        // later.
        api.getChannels(username, password, Channel.ACTION).enqueue(new ChannelsCallback(this));
    }

    /**
     * Public so code that only holds this activity can report a message as a long toast.
     */
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
