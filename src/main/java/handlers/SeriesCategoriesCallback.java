/*
 * Last step of the download chain: saves the series categories as JSON under
 * key.categorias.series, then opens LogadoActivity and finishes the current activity, so Back does
 * not return to it. An HTTP error or a failed call shows the message and closes every activity in
 * the task instead.
 */
package handlers;

import android.content.Intent;

import com.brstore.p2tech.activity.ConteudoActivity;
import com.brstore.p2tech.activity.LogadoActivity;
import com.brstore.p2tech.model.CategoriasSeries;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeriesCategoriesCallback implements Callback<List<CategoriasSeries>> {
    public final ConteudoActivity activity;

    @Override
    public void onResponse(Call<List<CategoriasSeries>> call, Response<List<CategoriasSeries>> response) {
        if (response.isSuccessful()) {
            List<CategoriasSeries> categories = response.body();
            activity.preferences.editor.putString("key.categorias.series", new Gson().toJson(categories)).apply();
            // LogadoActivity is started only after every earlier step has cached its data.
            activity.startActivity(new Intent(activity.getApplicationContext(),
                    LogadoActivity.class));
            activity.finish();
        } else {
            activity.showMessage(response.message());
            activity.finishAffinity();
        }
    }

    public SeriesCategoriesCallback(ConteudoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<List<CategoriasSeries>> call, Throwable t) {
        activity.showMessage(t.getMessage());
        activity.finishAffinity();
    }
}
