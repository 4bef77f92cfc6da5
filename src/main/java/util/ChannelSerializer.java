/*
 * Turns a channel list into a JSON array with Gson, using Channel's field names as keys.
 */
package util;

import com.brstore.p2tech.model.Channel;
import com.google.gson.Gson;

import java.util.List;

public class ChannelSerializer {
    public static String serialize(List<Channel> channels) {
        return new Gson().toJson(channels);
    }
}
