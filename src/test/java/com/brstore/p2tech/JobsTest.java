/*
 * Checks the app's main flows end to end against a local panel server and a database file written
 * for each test. Before each test a fresh server starts, its address goes into hostdns.panelurl,
 * and the file holds only the info node INFO; after each test the server stops. Tests that need a
 * signed-in user call loggedIn, which writes the app info and account straight into preferences
 * and skips the login screen. launch, login, waitFor and moved come from AppStart, so changing
 * them changes these tests too.
 */
package com.brstore.p2tech;

import static com.brstore.p2tech.AppStart.launch;
import static com.brstore.p2tech.AppStart.login;
import static com.brstore.p2tech.AppStart.moved;
import static com.brstore.p2tech.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.brstore.p2tech.activity.ConteudoActivity;
import com.brstore.p2tech.activity.LogadoActivity;
import com.brstore.p2tech.activity.MainActivity;
import com.brstore.p2tech.model.InfoPlayer;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import api.PanelApi;
import api.StreamUrlBuilder;
import data.CacheFiles;
import data.PreferencesManager;
import fragment.SettingsFragment;
import fragment.UserFragment;
import handlers.ApiServiceFactory;
import handlers.RetrofitFactory;
import handlers.SeriesDetailsCallback;
import okhttp3.ResponseBody;
import panel.PanelServer;
import retrofit2.Response;
import retrofit2.Retrofit;
import unnamed.hostdns;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Single quotes parse because Gson and JsonParser read leniently. p3 is absent and p9 is
     * empty. loggedInScreenChecksAppInfo edits p9, p4 and p2 by replacing text in this string, so
     * those substrings must stay as they are.
     */
    static final String INFO = "{'p2':'com.brstore.p2tech','p4':'dnR3Zw==','p9':''}";
    PanelServer panel;
    /**
     * Built on the same application context the activities use, so it reads and writes the same
     * preferences file as the app.
     */
    PreferencesManager preferences = new PreferencesManager(RuntimeEnvironment.getApplication());

    @Before
    public void startPanel() throws Exception {
        panel = new PanelServer();
        hostdns.panelurl = panel.url();
        database("{'info':" + INFO + "}");
    }

    @After
    public void stopPanel() {
        panel.stop();
    }

    static void database(String json) throws Exception {
        // Files.writeString returns the path it wrote, so the property ends up naming
        // target/database.json; the target folder must already exist.
        System.setProperty(FirebaseDatabase.FILE_SETTING, Files.writeString(Path.of("target/database.json"), json).toString());
    }

    /**
     * Saves INFO under the key getInfoApp reads, and saves user ana with password secret1, which
     * the panel data must accept for tests that go on to call the panel. Returns the account as
     * read back through preferences.
     */
    InfoPlayer loggedIn() {
        preferences.editor.putString("key.info.app", INFO).apply();
        preferences.saveInfoPlayer(new Gson().fromJson("{'user_info':{'username':'ana','password':'secret1'}}", InfoPlayer.class));
        return preferences.getInfoPlayer();
    }

    static Object shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    static int icon(ImageView view) {
        // Robolectric's shadow reports which drawable resource the icon was last set from; the tab
        // tests compare icons this way.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startStoresAppInfoAndShowsUserScreen() throws Exception {
        // The user fragment is already in the frame when launch returns, because launch drains the
        // database answer. The p4 check proves the launch saved the info node into preferences.
        assertTrue(shown(launch(MainActivity.class)) instanceof UserFragment);
        assertEquals("dnR3Zw==", preferences.getInfoApp().getP4());
        // A file with no info node and a path that does not exist both make the launcher close.
        // With the missing path, reading fails and the listener gets onCancelled instead of a null
        // node.
        database("{'other':{}}");
        assertTrue(launch(MainActivity.class).isFinishing());
        System.setProperty(FirebaseDatabase.FILE_SETTING, "target/none");
        assertTrue(launch(MainActivity.class).isFinishing());
    }

    /**
     * Shared by the phone and television tests. Switching to settings must show SettingsFragment
     * with the given icon pair, and switching back must restore user_on and setting_off. waitFor
     * drains the looper, since the fragment change may not be done when performClick returns.
     */
    void tabsSwapScreens(int userOff, int settingsOn) {
        MainActivity activity = launch(MainActivity.class);
        activity.settingsIcon.performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof SettingsFragment));
        assertEquals(userOff, icon(activity.userIcon));
        assertEquals(settingsOn, icon(activity.settingsIcon));
        activity.userIcon.performClick();
        assertTrue(waitFor(() -> shown(activity) instanceof UserFragment));
        assertEquals(R.drawable.user_on_bg, icon(activity.userIcon));
        assertEquals(R.drawable.setting_off_bg, icon(activity.settingsIcon));
    }

    @Test
    public void tabsSwapScreensAndIconsOnPhone() {
        // On a phone the two icons swap to user_off and setting_on.
        tabsSwapScreens(R.drawable.user_off_bg, R.drawable.setting_on_bg);
    }

    @Test
    @Config(qualifiers = "television")
    public void tabsKeepIconsOnTelevision() {
        // With the television qualifier the icons keep user_on and setting_off, while the screens
        // still swap.
        tabsSwapScreens(R.drawable.user_on_bg, R.drawable.setting_off_bg);
    }

    @Test
    public void loginSavesAccountAndOpensLoadingScreen() {
        MainActivity activity = launch(MainActivity.class);
        // The server answers a wrong password with 401. That reaches onResponse as a failed
        // status, so the login_failed toast appears and nothing starts.
        login(activity, "ana", "wrong");
        assertTrue(waitFor(() -> moved(activity)));
        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // This waits on the start itself, not on moved, because the earlier toast would make moved
        // true at once.
        login(activity, "ana", "secret1");
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(ConteudoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("secret1", preferences.getInfoPlayer().getUser_info().getPassword());
    }

    @Test
    public void downloadCachesListsAndOpensLoggedInScreen() throws Exception {
        loggedIn();
        // The activity is expected to close once the whole chain ends, having started
        // LogadoActivity.
        Activity activity = launch(ConteudoActivity.class);
        assertTrue(waitFor(activity::isFinishing));
        assertEquals(LogadoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        CacheFiles files = new CacheFiles(activity);
        // Matched as exact JSON text with no spaces, so changing the model fields or how the lists
        // are written breaks these checks.
        assertTrue(Files.readString(files.getChannelsFile().toPath()).contains("{\"name\":\"News 24\",\"stream_id\":101}"));
        assertTrue(Files.readString(files.getVodFile().toPath()).contains("{\"name\":\"Night Train\",\"stream_id\":202}"));
        assertTrue(Files.readString(files.getSeriesFile().toPath()).contains("{\"name\":\"Deep Space\",\"series_id\":302}"));
        // The three category lists are expected in preferences, not files, under key.categorias.
        // plus aovivo, vod or series, and each must contain a category_id.
        for (String key : new String[] {"aovivo", "vod", "series"}) {
            assertTrue(activity.getSharedPreferences("preferences", 0).getString("key.categorias." + key, "").contains("category_id"));
        }
    }

    @Test
    public void downloadClosesOnErrorStatusOrUnreachablePanel() {
        loggedIn();
        // The saved password becomes old, which the panel rejects with 401. The screen must close
        // with the toast Unauthorized.
        preferences.saveInfoPlayer(new Gson().fromJson("{'user_info':{'username':'ana','password':'old'}}", InfoPlayer.class));
        assertTrue(waitFor(launch(ConteudoActivity.class)::isFinishing));
        assertEquals("Unauthorized", ShadowToast.getTextOfLatestToast());
        // Built without setup, so onCreate never runs. The callback is fed a 500 answer and a null
        // call directly, and the activity must close.
        ConteudoActivity series = Robolectric.buildActivity(ConteudoActivity.class).get();
        new SeriesDetailsCallback(series).onResponse(null, Response.error(500, ResponseBody.create(null, "")));
        assertTrue(series.isFinishing());
        // loggedIn restores the good account, so only the stopped server can cause the failure.
        // Resetting toasts makes the later check see a new one.
        loggedIn();
        ShadowToast.reset();
        panel.stop();
        Activity activity = launch(ConteudoActivity.class);
        assertTrue(waitFor(activity::isFinishing));
        // With no server listening, no HTTP answer arrives. The test asks only for some toast and
        // no next screen.
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void loggedInScreenChecksAppInfo() throws Exception {
        loggedIn();
        // A non-empty p9, with p2 and p4 unchanged, keeps the screen open and becomes the saved
        // password.
        database("{'info':" + INFO.replace("'p9':''", "'p9':'secret9'") + "}");
        assertFalse(launch(LogadoActivity.class).isFinishing());
        assertEquals("secret9", preferences.getInfoPlayer().getUser_info().getPassword());
        // Changing p4, or the package prefix inside p2, makes the screen close.
        database("{'info':" + INFO.replace("dnR3Zw==", "other") + "}");
        assertTrue(launch(LogadoActivity.class).isFinishing());
        database("{'info':" + INFO.replace("com.brstore", "org.other") + "}");
        assertTrue(launch(LogadoActivity.class).isFinishing());
    }

    @Test
    public void playbackUrlsUseHostAndAccount() {
        InfoPlayer player = loggedIn();
        // Pins the exact live URL: the panel address, then fixed text around the user name,
        // password and stream id.
        assertEquals(panel.url() + "bmt4ZzE=ana/secret1/101MG81dzo=",
                StreamUrlBuilder.buildStreamUrl(RuntimeEnvironment.getApplication(), player, 101));
        // Path URLs follow the form base, kind, user, password, then id with the extension, as in
        // movie/ana/secret1/201.mp4.
        assertEquals(panel.url() + "movie/ana/secret1/201.mp4",
                StreamUrlBuilder.buildPathUrl(RuntimeEnvironment.getApplication(), player, "movie", 201, "mp4"));
    }

    @Test
    public void seriesInfoAndGuideComeThroughTheAppsClient() throws Exception {
        loggedIn();
        // The client is built the way the app builds it, but with null passed as the decoder.
        PanelApi api = ApiServiceFactory.create(
                RetrofitFactory.configureBaseUrl(preferences.getInfoApp(), null, new Retrofit.Builder()), PanelApi.class);
        // Series 301's second episode title and series 302's first episode id come from the panel
        // data, selected by the series_id sent here.
        assertEquals("Harbour Town 2", api.getSeriesInfo("ana", "secret1", "get_series_info", "301").execute().body().episodes.get(1).title);
        assertEquals("3021", api.getSeriesInfo("ana", "secret1", "get_series_info", "302").execute().body().episodes.get(0).id);
        // The guide arrives as raw text because ApiServiceFactory registers the scalars converter
        // first. The check matches one programme element exactly as the server writes it.
        assertTrue(api.getEpg("ana", "secret1").execute().body().contains(
                "<programme start=\"20261217200000 +0000\" stop=\"20261217210000 +0000\" channel=\"101\"><title>Evening News</title>"));
    }
}
