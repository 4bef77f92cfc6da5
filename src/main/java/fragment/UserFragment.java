/*
 * Handles login. A click builds a panel client from the host activity's saved app info and
 * decoder, then asks for the account with the typed user name and password. The answer returns to
 * this fragment, which is its own Callback. A successful status saves the returned account and
 * starts the loading screen. Any other status shows the login_failed text, and a call with no HTTP
 * answer shows the exception's message.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brstore.p2tech.R;
import com.brstore.p2tech.activity.ConteudoActivity;
import com.brstore.p2tech.activity.MainActivity;
import com.brstore.p2tech.model.InfoPlayer;

import api.PanelApi;
import handlers.ApiServiceFactory;
import handlers.RetrofitFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/** The login form: checks the account with the panel, saves it and opens the loading screen. */
public class UserFragment extends Fragment implements Callback<InfoPlayer> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        EditText username = view.findViewById(R.id.username);
        EditText password = view.findViewById(R.id.password);
        // The host must be MainActivity, or the cast throws. A new client is built on every click,
        // so changed app info applies to the next attempt.
        view.findViewById(R.id.login).setOnClickListener(button -> {
            MainActivity activity = (MainActivity) requireActivity();
            PanelApi api = ApiServiceFactory.create(RetrofitFactory.configureBaseUrl(activity.preferences.getInfoApp(),
                    activity.decoder, new Retrofit.Builder()), PanelApi.class);
            // The fields are read when the button is clicked, not when the view is built.
            api.getPlayerInfo(username.getText().toString(), password.getText().toString()).enqueue(this);
        });
        return view;
    }

    @Override
    public void onResponse(Call<InfoPlayer> call, Response<InfoPlayer> response) {
        // Success means a 2xx status. An error status such as 401 also comes here, not to
        // onFailure.
        if (response.isSuccessful()) {
            ((MainActivity) requireActivity()).preferences.saveInfoPlayer(response.body());
            startActivity(new Intent(requireContext(), ConteudoActivity.class));
        } else {
            Toast.makeText(requireContext(), R.string.login_failed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<InfoPlayer> call, Throwable t) {
        // Reached only when no HTTP answer arrived at all, for example when the host is
        // unreachable.
        Toast.makeText(requireContext(), t.getMessage(), Toast.LENGTH_LONG).show();
    }
}
