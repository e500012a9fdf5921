package app.indoor.sensor;

import java.io.IOException;

import app.indoor.core.Holder.AppHolder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the indoor building info of a map: mUrl is the map asked for, currentUrl the one being loaded.
 */
public class ConfigUtils {
    public String mUrl;
    public String currentUrl;

    /** Asks url for the building info of currentUrl; the answer goes to the manager while that map is current. */
    public void request(String url) {
        final String map = currentUrl;
        HttpUrl httpUrl = HttpUrl.get(url).newBuilder().addQueryParameter("url", map).build();
        new OkHttpClient().newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (response.isSuccessful() && map.equals(currentUrl)) {
                    AppHolder.InstanceHolder.manager.buildingInfo = body;
                }
            }
        });
    }
}
