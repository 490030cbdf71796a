// Stand-in for the platform's geocoding service, which needs a network provider these machines lack:
// a Robolectric shadow of Geocoder that answers from the addresses it knows.
package geocoder;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(Geocoder.class)
public class GeocoderStandIn {
    public static final List<Address> ADDRESSES = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        float[] distance = new float[1];
        for (Address address : ADDRESSES) {
            Location.distanceBetween(latitude, longitude, address.getLatitude(), address.getLongitude(), distance);
            if (distance[0] <= 100 && found.size() < maxResults) {
                found.add(address);
            }
        }
        return found;
    }
}
