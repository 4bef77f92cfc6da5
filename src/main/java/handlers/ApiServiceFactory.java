package handlers;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class ApiServiceFactory {
    /**
     * Scalars come first so that the guide stays raw text; answers come on the main thread.
     */
    public static <T> T create(Retrofit.Builder builder, Class<T> service) {
        return builder.addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build().create(service);
    }
}
