/*
 * Firebase listener for the logged-in screen that reads the app record, checks it, stores it and
 * may refresh the saved player password. The whole task is closed with finishAffinity when p4
 * differs from a fixed string, when the decoded p2 is not this app's package name, when anything
 * throws, or when the read is cancelled. On a match the record is saved as JSON under
 * key.info.app, and a non-empty p9 is decoded into the player's password and saved.
 */
package handlers;

import com.brstore.p2tech.activity.LogadoActivity;
import com.brstore.p2tech.model.InfoApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

public class AppInfoListener implements ValueEventListener {
    public final LogadoActivity activity;

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        try {
            // A null value here makes the next line throw, which the catch turns into closing the
            // task.
            InfoApp infoApp = dataSnapshot.getValue(InfoApp.class);
            // finishAffinity does not return from this method, so the package-name check below
            // still runs.
            if (!infoApp.getP4().equals("dnR3Zw==")) {
                activity.finishAffinity();
            }
            if (activity.decoder.decode(infoApp.getP2()).equals(activity.getPackageName())) {
                activity.preferences.editor.putString("key.info.app", new Gson().toJson(infoApp)).apply();
                if (!infoApp.getP9().isEmpty()) {
                    activity.infoPlayer.getUser_info().setPassword(activity.decoder.decode(infoApp.getP9()));
                    activity.preferences.saveInfoPlayer(activity.infoPlayer);
                }
            } else {
                activity.finishAffinity();
            }
        } catch (Exception e) {
            activity.finishAffinity();
        }
    }

    public AppInfoListener(LogadoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        activity.finishAffinity();
    }
}
