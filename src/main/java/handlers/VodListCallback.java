/*
 * Second step of the download chain: writes the VOD list as Gson JSON to the VOD cache file,
 * rebuilds the API client and requests series details, handled by SeriesDetailsCallback. A
 * non-successful status or a failed call shows the message and closes the task, so later lists are
 * not downloaded.
 */
package handlers;

import com.brstore.p2tech.activity.ConteudoActivity;
import com.brstore.p2tech.model.SeriesDetalhes;
import com.brstore.p2tech.model.Vod;
import com.google.gson.Gson;

import java.util.List;

import api.PanelApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.FileUtils;

public class VodListCallback implements Callback<List<Vod>> {
    public final ConteudoActivity activity;

    @Override
    public void onResponse(Call<List<Vod>> call, Response<List<Vod>> response) {
        if (response.isSuccessful()) {
            List<Vod> vodList = response.body();
            // An empty list still writes a file and lets the chain go on.
            FileUtils.writeFile(activity.cacheFiles.getVodFile(), new Gson().toJson(vodList));
            activity.api = ApiServiceFactory.create(RetrofitFactory.configureBaseUrl(activity.infoApp, activity.decoder, 
                    new Retrofit.Builder()), PanelApi.class);
            activity.api.getSeriesDetails(activity.username, activity.password, SeriesDetalhes.ACTION).enqueue(
                    new SeriesDetailsCallback(activity));
        } else {
            activity.showMessage(response.message());
            activity.finishAffinity();
        }
    }

    public VodListCallback(ConteudoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<List<Vod>> call, Throwable t) {
        activity.showMessage(t.getMessage());
        activity.finishAffinity();
    }
}
