/*
 * Retrofit interface whose two methods GET the same result endpoint with hallTicketno and ytname
 * query parameters; they differ only in how the response body is decoded.
 */
package in.gov.ts.tsbieservices.services;

import in.gov.ts.tsbieservices.model.Results;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TSBIEAPI {


    @GET("TSBIEExamsAPI/api/Results/GetResult?")
    Call<ArrayList<Results>> getReults(@Query("hallTicketno") String hallTicketNo, @Query("ytname") String ytName);

    /**
     * Decodes each row as a key-to-string map rather than into Results, so keys that Results lacks
     * are kept.
     */
    @GET("TSBIEExamsAPI/api/Results/GetResult?")
    Call<ArrayList<HashMap<String, String>>> getReultsMap(@Query("hallTicketno") String hallTicketNo, @Query("ytname") String ytName);

}
