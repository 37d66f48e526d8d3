/*
 * Declares a Retrofit endpoint that sends a GET to region/all with caller-supplied headers and
 * returns a call whose body is a list of regions.
 */
package app.locations.api;

import app.locations.model.Region;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

import java.util.ArrayList;
import java.util.Map;

public interface RegionApi {

    /**
     * This will get called to get data from server
     */
    @GET("region/all")
    Call<ArrayList<Region>> fetchAllRegions(@HeaderMap Map<String,String> headers);


    final static class Holder {
        public final static Holder instance = new Holder();
    }

    public static final Holder holder = Holder.instance;

}
