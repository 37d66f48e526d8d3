package app.locations.api;

import android.content.Context;

import app.locations.model.Area;
import app.locations.model.Region;

import f.s.u;

import j.c0;
import j.d;

import java.util.ArrayList;

/**
 * Flattens received regions into two parallel name lists, one Arabic and one English.
 */
public final class RegionCallback implements d<ArrayList<Region>> {

    public final Context context;

    public RegionCallback(Context context) {
        this.context = context;
    }

    /**
     * A failure is only printed; nothing is passed to u.a0.
     */
    @Override
    public void a(j.b<ArrayList<Region>> call, Throwable t) {
        System.out.println("On Failure");
    }

    @Override
    public void b(j.b<ArrayList<Region>> call, c0<ArrayList<Region>> response) {
        // Only codes 200 through 299 inclusive are processed. Other responses are dropped without
        // output.
        int code = response.a.d_3;
        boolean successValid = false;
        if(200<= code && code<= 299){
            successValid = true;
        }
        if(successValid){
            ArrayList tempResponse = (ArrayList) response.b;
            ArrayList arResponse = new ArrayList();
            ArrayList enResponse = new ArrayList();
            // Both lists grow in step, so index i names the same place in each. A region with two
            // areas adds three entries per list: the state, then its areas. The body, each state
            // and each areas list must be non-null.
            for(Object o: (Iterable)tempResponse){
                Region region = (Region) o;
                arResponse.add(region.state.arabicName);
                enResponse.add(region.state.englishName);
                for(Object obj: (Iterable)region.areas){
                    Area area = (Area) obj;
                    arResponse.add(area.arabicName);
                    enResponse.add(area.englishName);
                }
            }
            u.a0(context,arResponse, "RegionAr");
            u.a0(context,enResponse, "RegionEn");
        }
    }
}
