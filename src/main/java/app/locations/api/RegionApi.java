package app.locations.api;

import app.locations.model.Region;

import j.j0.e_2;
import j.j0.i_2;

import java.util.ArrayList;
import java.util.Map;

/**
 * Declares the request for all regions. Headers are supplied per call as a map.
 */
public interface RegionApi {

    /**
     * This will get called to get data from server
     */
    @e_2("region/all")
    j.b<ArrayList<Region>> fetchAllRegions(@i_2 Map<String,String> headers);


    /**
     * Holder exposes a single shared instance through the holder constant.
     */
    final static class Holder {
        public final static Holder instance = new Holder();
    }

    public static final Holder holder = Holder.instance;

}
