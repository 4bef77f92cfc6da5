/*
 * Handles the channel-list response in the chain of downloads ConteudoActivity runs: channels, VOD
 * list, series details, live categories, VOD categories, series categories. Each handler starts
 * the next request only after its own success. Here the list is written to the channels cache file
 * and the VOD list is requested next, handled by VodListCallback. Every failure shows a message
 * and closes the task.
 */
package handlers;

import com.brstore.p2tech.activity.ConteudoActivity;
import com.brstore.p2tech.model.Channel;
import com.brstore.p2tech.model.Vod;

import java.util.List;

import api.PanelApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.ChannelSerializer;
import util.FileUtils;

public class ChannelsCallback implements Callback<List<Channel>> {
    public final ConteudoActivity activity;

    @Override
    public void onResponse(Call<List<Channel>> call, Response<List<Channel>> response) {
        // A non-successful HTTP status neither caches nor continues: the app shows it and closes.
        if (response.isSuccessful()) {
            List<Channel> channels = response.body();
            // Channels go through ChannelSerializer, while the other cached lists in this chain
            // are written as Gson JSON.
            FileUtils.writeFile(activity.cacheFiles.getChannelsFile(), ChannelSerializer.serialize(channels));
            // A fresh Retrofit client is built for each request, with its base URL set by
            // RetrofitFactory.
            activity.api = ApiServiceFactory.create(RetrofitFactory.configureBaseUrl(activity.infoApp, activity.decoder, 
                    new Retrofit.Builder()), PanelApi.class);
            activity.api.getVodList(activity.username, activity.password, Vod.ACTION).enqueue(new VodListCallback(activity));
        } else {
            activity.showMessage(response.message());
            activity.finishAffinity();
        }
    }

    public ChannelsCallback(ConteudoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<List<Channel>> call, Throwable t) {
        // Network or parsing failures end like an HTTP error: the message is shown and every
        // activity in the task is finished.
        activity.showMessage(t.getMessage());
        activity.finishAffinity();
    }
}
