/*
 * Firebase listener for the main screen that accepts the app record only when its decoded p2
 * equals this app's package name. On a match it saves the record as JSON under key.info.app and
 * shows a new UserFragment in the frame layout. Otherwise, on any exception, or when the read is
 * cancelled, it finishes every activity in the task. Unlike the logged-in listener, it makes no p4
 * check and changes no password.
 */
package handlers;

import com.brstore.p2tech.R;
import com.brstore.p2tech.activity.MainActivity;
import com.brstore.p2tech.model.InfoApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import fragment.UserFragment;

public class MainInfoListener implements ValueEventListener {
    public final MainActivity activity;

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        try {
            InfoApp infoApp = dataSnapshot.getValue(InfoApp.class);
            if (activity.decoder.decode(infoApp.getP2()).equals(activity.getPackageName())) {
                activity.preferences.editor.putString("key.info.app", new Gson().toJson(infoApp)).apply();
                activity.userFragment = new UserFragment();
                // replace removes whatever fragment the frame held; the new one is also kept in
                // activity.userFragment.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, activity.userFragment).commit();
            } else {
                activity.finishAffinity();
            }
        } catch (Exception e) {
            activity.finishAffinity();
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        activity.finishAffinity();
    }

    public MainInfoListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
