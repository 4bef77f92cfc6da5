/*
 * Third step of the download chain: writes the series list as Gson JSON to the series cache file,
 * rebuilds the API client and requests live categories, handled by LiveCategoriesCallback. A
 * non-successful status or a failed call shows the message and closes the task, so the categories
 * are never fetched.
 */
package handlers;

import com.brstore.p2tech.activity.ConteudoActivity;
import com.brstore.p2tech.model.CategoriasAoVivo;
import com.brstore.p2tech.model.SeriesDetalhes;
import com.google.gson.Gson;

import java.util.List;

import api.PanelApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.FileUtils;

public class SeriesDetailsCallback implements Callback<List<SeriesDetalhes>> {
    public final ConteudoActivity activity;

    @Override
    public void onResponse(Call<List<SeriesDetalhes>> call, Response<List<SeriesDetalhes>> response) {
        if (response.isSuccessful()) {
            List<SeriesDetalhes> seriesList = response.body();
            // The file holds the same JSON the server list maps to, so it can be read back into
            // SeriesDetalhes objects.
            FileUtils.writeFile(activity.cacheFiles.getSeriesFile(), new Gson().toJson(seriesList));
            activity.api = ApiServiceFactory.create(RetrofitFactory.configureBaseUrl(activity.infoApp, activity.decoder, 
                    new Retrofit.Builder()), PanelApi.class);
            // CategoriasAoVivo.ACTION chooses the live-category listing on the shared script path.
            activity.api.getLiveCategories(activity.username, activity.password, CategoriasAoVivo.ACTION).enqueue(
                    new LiveCategoriesCallback(activity));
        } else {
            activity.showMessage(response.message());
            activity.finishAffinity();
        }
    }

    public SeriesDetailsCallback(ConteudoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<List<SeriesDetalhes>> call, Throwable t) {
        activity.showMessage(t.getMessage());
        activity.finishAffinity();
    }
}
