/*
 * Stores the app info and the logged-in account as JSON strings in the private preferences file
 * named preferences. Gson converts them on every read and write. A key that was never written
 * reads back as null, because Gson turns a null string into null.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

import com.brstore.p2tech.model.InfoApp;
import com.brstore.p2tech.model.InfoPlayer;
import com.google.gson.Gson;

public class PreferencesManager {
    private final SharedPreferences preferences;
    /**
     * One editor is shared across every write; JobsTest also writes the app info through it
     * directly.
     */
    public SharedPreferences.Editor editor;

    public PreferencesManager(Context context) {
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public InfoApp getInfoApp() {
        return new Gson().fromJson(preferences.getString("key.info.app", null), InfoApp.class);
    }

    public InfoPlayer getInfoPlayer() {
        return new Gson().fromJson(preferences.getString("key.info.player", null), InfoPlayer.class);
    }

    /**
     * apply updates the in-memory values at once, so a getInfoPlayer call right after sees the new
     * account.
     */
    public void saveInfoPlayer(InfoPlayer infoPlayer) {
        editor.putString("key.info.player", new Gson().toJson(infoPlayer)).apply();
    }
}
