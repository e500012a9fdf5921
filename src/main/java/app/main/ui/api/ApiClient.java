package app.main.ui.api;

import com.happy.module.config.AppConfig;

import app.api.ApiService;
import common.data.core.prefs.AppPreferences;
import io.reactivex.rxjava3.core.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the Retrofit ApiService for the current base URL. The system property
 * "happy.base_url", when set, replaces AppConfig.base_url (it points the app at a local server).
 */
public class ApiClient {
    private static final ApiClient instance = new ApiClient();
    private String baseUrl;
    private ApiService service;

    public static ApiClient getInstance() {
        return instance;
    }

    /** The server address in force: the setting when given, else the one chosen at start-up. */
    public static String baseUrl() {
        return System.getProperty("happy.base_url", AppConfig.base_url);
    }

    public synchronized ApiService getService() {
        String url = baseUrl();
        if (service == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", AppPreferences.getInstance().preferences.getString("TOKEN", ""))
                            .build()))
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            baseUrl = url;
        }
        return service;
    }
}
