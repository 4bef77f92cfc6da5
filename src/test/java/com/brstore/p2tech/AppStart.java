/*
 * Drives the app by hand and prints a text outline of each screen. launch runs an activity through
 * its lifecycle and drains the main looper so posted answers get handled. waitFor keeps draining
 * until moved sees a started activity, a close or a toast. show and print walk the view tree.
 * JobsTest reuses launch, login, waitFor and moved, so their behaviour is shared by both classes.
 */
package com.brstore.p2tech;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.database.FirebaseDatabase;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import panel.PanelServer;
import unnamed.hostdns;

/**
 * The app's start in its host, Robolectric: starts the panel stand-in, points the database stand-in
 * at stubs/database.json unless set, launches the manifest's launcher activity and prints what it
 * shows. Given -Dapp.username and -Dapp.password, it logs in and prints each screen that follows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        PanelServer panel = new PanelServer();
        // Set before any screen starts so every panel call in this run reaches this server. The
        // server takes a free port, so the address differs on each run.
        hostdns.panelurl = panel.url();
        System.setProperty(FirebaseDatabase.FILE_SETTING,
                System.getProperty(FirebaseDatabase.FILE_SETTING, "stubs/database.json"));
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is looked up from the manifest rather than named, so the run starts where
        // the installed app would.
        Activity screen = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        show(screen);
        if (System.getProperty("app.username") != null) {
            login(screen, System.getProperty("app.username"), System.getProperty("app.password", ""));
            // Each pass waits for a reaction, then follows the next started activity, if any, and
            // prints it.
            for (Activity from = screen; waitFor(() -> moved(from)); ) {
                Intent next = shadowOf(screen).getNextStartedActivity();
                // A wait that ended on a close or a toast, not a start, leaves nothing to follow,
                // and the walk ends.
                if (next == null) {
                    break;
                }
                show(screen = launch(next));
            }
            // A login failure or a download error shows up here as the latest toast.
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("message: " + ShadowToast.getTextOfLatestToast());
            }
        }
        panel.stop();
    }

    /**
     * The class is resolved by name, so both launcher intents and intents recorded by
     * startActivity work. An intent with no explicit component throws.
     */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class));
    }

    static <T extends Activity> T launch(Class<T> type) {
        // setup runs create, start, postCreate, resume and visible, so the window and its
        // fragments exist when it returns.
        T activity = Robolectric.buildActivity(type).setup().get();
        // Draining the looper lets handlers posted during setup run before the caller looks, such
        // as the database answer posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void login(Activity screen, String username, String password) {
        // The inputs are looked up inside frameLayout, so the user fragment must be showing there;
        // otherwise findViewById gives null and the next line throws.
        View form = screen.findViewById(R.id.frameLayout);
        ((EditText) form.findViewById(R.id.username)).setText(username);
        ((EditText) form.findViewById(R.id.password)).setText(password);
        // The click only queues the request; callers then use waitFor to see its answer.
        form.findViewById(R.id.login).performClick();
    }

    /** Runs the main looper until done holds, or about three seconds have passed. */
    static boolean waitFor(BooleanSupplier done) {
        // 300 rounds of 10 ms make the three seconds. The sleep gives the HTTP client's threads
        // time to post, and idle then runs what they posted.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more so that a condition met in the last round still counts.
        return done.getAsBoolean();
    }

    static boolean moved(Activity screen) {
        // The toast check sees the latest toast of the whole test, not just this screen's. An
        // earlier toast that was not reset makes this true at once.
        return shadowOf(screen).peekNextStartedActivity() != null || screen.isFinishing()
                || ShadowToast.getTextOfLatestToast() != null;
    }

    private static void show(Activity screen) {
        // A screen marked closed finished during setup, as MainActivity does when the info node is
        // missing.
        System.out.println("screen: " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (closed)" : ""));
        if (screen instanceof FragmentActivity) {
            // Names the fragment in the frame, or empty when none has been added.
            Object shown = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.frameLayout);
            System.out.println("  frameLayout: " + (shown == null ? "empty" : shown.getClass().getSimpleName()));
        }
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false if the view or any ancestor is hidden, so only visible text prints. An
        // empty field prints its hint, so blank login inputs still show what they ask for.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println("  text: " + (text.length() > 0 ? text.getText() : text.getHint()));
        }
        // Depth-first walk. A view that is not a group ends the loop at once, because the
        // instanceof test fails.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
