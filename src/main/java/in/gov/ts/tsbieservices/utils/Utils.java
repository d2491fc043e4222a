/*
 * Two helpers: one reports whether an active, connected network exists, and the other builds a
 * Retrofit client for BASE_URL that decodes JSON with Gson.
 */
package in.gov.ts.tsbieservices.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Utils {

    /**
     * Where the results service is asked. It points at this machine, where stubs/ResultsServer.java
     * serves by default.
     */
    public static String BASE_URL = "http://localhost:8080/";

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Each call builds a new client and reads BASE_URL at that moment, so a test that reassigns
     * BASE_URL first reaches its own server.
     */
    public static Retrofit getRetrofitInstance() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
