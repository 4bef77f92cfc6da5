/*
 * Builds playback URLs from the decoded panel host and the logged-in user's credentials, loading
 * the stored app info lazily on first use. The repository and app info sit in static fields shared
 * by both methods, so the Context of the first call decides which preferences are read and later
 * calls reuse that result. buildStreamUrl puts the stream id between a decoded prefix and suffix,
 * while buildPathUrl uses a caller-given path segment and file extension.
 */
package api;

import android.content.Context;
import android.support.v4.app.AppEnc;

import com.brstore.p2tech.model.InfoApp;
import com.brstore.p2tech.model.InfoPlayer;

import codec.DecoderParams;
import codec.StringDecoder;

import data.PreferencesManager;

import unnamed.hostdns;

public class StreamUrlBuilder {
    public static PreferencesManager infoRepository;
    public static InfoApp appInfo;
    /**
     * One decoder instance is shared by every call and decodes the path constants below on each
     * build.
     */
    public static StringDecoder cipher = new StringDecoder(2, new DecoderParams(3));

    public static String pathPrefix = "bmt4ZzE=";
    public static String pathSuffix = "MG81dzo=";

    /**
     * Result is host + decoded prefix + username/password/streamId + decoded suffix; for user u,
     * password p and streamId 42 the middle part is u/p/42. player.getUser_info() must be
     * non-null.
     */
    public static String buildStreamUrl(Context context, InfoPlayer player, int streamId) {
        if (infoRepository == null) {
            infoRepository = new PreferencesManager(context);
        }
        if (appInfo == null) {
            appInfo = infoRepository.getInfoApp();
        }
        // the decoded value is not used
        cipher.decode(appInfo.getP3());
        return AppEnc.d(hostdns.panelurl) + cipher.decode(pathPrefix) + player.getUser_info().getUsername() + "/" + player.getUser_info().getPassword() + "/" + streamId + cipher.decode(pathSuffix);
    }

    /**
     * For basePath "path", user u, password p, streamId 7 and extension "mp4" the result is host +
     * "path/u/p/7.mp4". No slash is inserted between host and basePath, so one of them must supply
     * it.
     */
    public static String buildPathUrl(Context context, InfoPlayer player, String basePath, int streamId, String extension) {
        if (infoRepository == null) {
            infoRepository = new PreferencesManager(context);
        }
        if (appInfo == null) {
            appInfo = infoRepository.getInfoApp();
        }
        // the decoded value is not used
        cipher.decode(appInfo.getP3());
        return new StringBuilder().append(AppEnc.d(hostdns.panelurl))
                .append(basePath)
                .append("/")
                .append(player.getUser_info().getUsername())
                .append("/")
                .append(player.getUser_info().getPassword())
                .append("/")
                .append(streamId)
                .append(".")
                .append(extension)
                .toString();
    }
}
