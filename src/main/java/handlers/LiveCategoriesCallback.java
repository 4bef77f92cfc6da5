/*
 * Fourth step of the download chain: saves the live categories as JSON in the activity's
 * preferences under key.categorias.aovivo, then requests VOD categories with VodCategoriesCallback
 * as the next handler. A non-successful status or a failed call shows the message and closes the
 * task, so no later step runs.
 */
package handlers;

import com.brstore.p2tech.activity.ConteudoActivity;
import com.brstore.p2tech.model.CategoriasAoVivo;
import com.brstore.p2tech.model.CategoriasVod;
import com.google.gson.Gson;

import java.util.List;

import api.PanelApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LiveCategoriesCallback implements Callback<List<CategoriasAoVivo>> {
    public final ConteudoActivity activity;

    @Override
    public void onResponse(Call<List<CategoriasAoVivo>> call, Response<List<CategoriasAoVivo>> response) {
        if (response.isSuccessful()) {
            // body() can be null even on success; Gson then writes the text null, and the chain
            // still continues.
            List<CategoriasAoVivo> categories = response.body();
            activity.preferences.editor.putString("key.categorias.aovivo", new Gson().toJson(categories)).apply();
            activity.api = ApiServiceFactory.create(RetrofitFactory.configureBaseUrl(activity.infoApp, activity.decoder, 
                    new Retrofit.Builder()), PanelApi.class);
            activity.api.getVodCategories(activity.username, activity.password, CategoriasVod.ACTION).enqueue(
                    new VodCategoriesCallback(activity));
        } else {
            activity.showMessage(response.message());
            activity.finishAffinity();
        }
    }

    public LiveCategoriesCallback(ConteudoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<List<CategoriasAoVivo>> call, Throwable t) {
        activity.showMessage(t.getMessage());
        // The error text comes straight from the Throwable, so it may be null.
        activity.finishAffinity();
    }
}
