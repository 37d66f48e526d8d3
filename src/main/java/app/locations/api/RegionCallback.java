/*
 * Handles the result of the region list request. On a 2xx response it flattens each region into
 * its state name followed by its area names, building one list per language, and stores both lists
 * through PreferenceUtils under separate keys. Non-2xx responses store nothing.
 */
package app.locations.api;

import android.content.Context;

import app.locations.model.Area;
import app.locations.model.Region;

import app.util.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public final class RegionCallback implements Callback<ArrayList<Region>> {

    public final Context context;

    public RegionCallback(Context context) {
        this.context = context;
    }

    /**
     * A failure is only printed; nothing is passed to PreferenceUtils.putStringList.
     */
    @Override
    public void onFailure(Call<ArrayList<Region>> call, Throwable t) {
        System.out.println("On Failure");
    }

    @Override
    public void onResponse(Call<ArrayList<Region>> call, Response<ArrayList<Region>> response) {
        int code = response.code();
        boolean isSuccessful = false;
        // Any 2xx status counts as success: a 200 passes this check, while a 404 leaves
        // isSuccessful false and skips storage entirely.
        if(200<= code && code<= 299){
            isSuccessful = true;
        }
        if(isSuccessful){
            ArrayList regions = (ArrayList) response.body();
            ArrayList arResponse = new ArrayList();
            ArrayList enResponse = new ArrayList();
            // Both lists grow in step, so index i in the Arabic list names the same state or area
            // as index i in the English list; a region with two areas adds three entries to each
            // list.
            for(Object o: (Iterable)regions){
                Region region = (Region) o;
                arResponse.add(region.state.arabicName);
                enResponse.add(region.state.englishName);
                for(Object obj: (Iterable)region.areas){
                    Area area = (Area) obj;
                    arResponse.add(area.arabicName);
                    enResponse.add(area.englishName);
                }
            }
            // Each call replaces what the key held with the lists built from this response alone.
            PreferenceUtils.putStringList(context,arResponse, "RegionAr");
            PreferenceUtils.putStringList(context,enResponse, "RegionEn");
        }
    }
}
