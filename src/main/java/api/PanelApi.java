/*
 * Declares the HTTP GET requests that Retrofit turns into calls to the panel server, each sending
 * the username and password as query parameters. All JSON requests share one script path and are
 * told apart by the action parameter, which the caller supplies, such as the ACTION constants of
 * the model classes. The player-info request is the only one that sends no action. The EPG request
 * targets a separate path and declares a String body. The paths are relative, so the host comes
 * from the Retrofit builder's base URL.
 */
package api;

import com.brstore.p2tech.model.CategoriasAoVivo;
import com.brstore.p2tech.model.CategoriasSeries;
import com.brstore.p2tech.model.CategoriasVod;
import com.brstore.p2tech.model.Channel;
import com.brstore.p2tech.model.InfoPlayer;
import com.brstore.p2tech.model.SerieId;
import com.brstore.p2tech.model.SeriesDetalhes;
import com.brstore.p2tech.model.Vod;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PanelApi {
    @GET("boxbr_api.php")
    Call<InfoPlayer> getPlayerInfo(
            @Query("username") String username,
            @Query("password") String password
    );


    /**
     * Returns one SerieId object rather than a list, and series_id picks the series alongside the
     * caller-given action.
     */
    @GET("boxbr_api.php")
    Call<SerieId> getSeriesInfo(
            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action,
            @Query("series_id") String series_id
    );

    /**
     * Because the body type is String, the Retrofit instance needs a converter able to produce a
     * String from this response, or the call cannot be created.
     */
    @GET("xmltv.php")
    Call<String> getEpg(
            @Query("username") String username,
            @Query("password") String password
    );

    /**
     * The JSON array in the response is parsed into Vod objects; the handlers pass Vod.ACTION
     * here.
     */
    @GET("boxbr_api.php")
    Call<List<Vod>> getVodList(
            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action
    );

    @GET("boxbr_api.php")
    Call<List<CategoriasAoVivo>> getLiveCategories(
            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action
    );

    @GET("boxbr_api.php")
    Call<List<Channel>> getChannels(
            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action
    );

    @GET("boxbr_api.php")
    Call<List<SeriesDetalhes>> getSeriesDetails(
            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action
    );

    @GET("boxbr_api.php")
    Call<List<CategoriasSeries>> getSeriesCategories(
            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action
    );

    @GET("boxbr_api.php")
    Call<List<CategoriasVod>> getVodCategories(
            @Query("username") String username,
            @Query("password") String password,
            @Query("action") String action
    );
}
