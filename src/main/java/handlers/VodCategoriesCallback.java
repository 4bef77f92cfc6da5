/*
 * Fifth step of the download chain: saves the VOD categories as JSON under key.categorias.vod,
 * rebuilds the API client and requests series categories, handled by SeriesCategoriesCallback. A
 * non-successful status or a failed call shows the message and closes the task, so LogadoActivity
 * is never reached.
 */
package handlers;

import com.brstore.p2tech.activity.ConteudoActivity;
import com.brstore.p2tech.model.CategoriasSeries;
import com.brstore.p2tech.model.CategoriasVod;
import com.google.gson.Gson;

import java.util.List;

import api.PanelApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VodCategoriesCallback implements Callback<List<CategoriasVod>> {
    public final ConteudoActivity activity;

    @Override
    public void onResponse(Call<List<CategoriasVod>> call, Response<List<CategoriasVod>> response) {
        if (response.isSuccessful()) {
            List<CategoriasVod> categories = response.body();
            // The key matches the naming of the live and series category keys used by the
            // neighbouring steps.
            activity.preferences.editor.putString("key.categorias.vod", new Gson().toJson(categories)).apply();
            activity.api = ApiServiceFactory.create(RetrofitFactory.configureBaseUrl(activity.infoApp, activity.decoder, 
                    new Retrofit.Builder()), PanelApi.class);
            activity.api.getSeriesCategories(activity.username, activity.password, CategoriasSeries.ACTION).enqueue(
                    new SeriesCategoriesCallback(activity));
        } else {
            activity.showMessage(response.message());
            activity.finishAffinity();
        }
    }

    public VodCategoriesCallback(ConteudoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<List<CategoriasVod>> call, Throwable t) {
        activity.showMessage(t.getMessage());
        activity.finishAffinity();
    }
}
