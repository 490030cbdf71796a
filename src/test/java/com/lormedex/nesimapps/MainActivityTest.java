/*
 * Runs MainActivity under Robolectric: it seeds one address, grants location permission through
 * the callback, then simulates two GPS fixes and checks the text after each.
 */
package com.lormedex.nesimapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Locale;

import geocoder.GeocoderStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void showsTheAddressOfEachFix() {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 Main Street");
        address.setAddressLine(1, "Springfield");
        address.setLatitude(40.0);
        address.setLongitude(-75.0);
        GeocoderStandIn.ADDRESSES.add(address);
        // Runs AsyncTask work inline, so only the main looper needs idling before each assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // No permission is held at setup, so onCreate must have requested it with code 102.
        // Robolectric does not answer the request, so the grant is delivered by hand.
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});

        ShadowLocationManager locationManager = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        TextView text = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // 0.0003 degrees of latitude is about 33 m, inside GeocoderStandIn's 100 m radius, so the
        // view should show the address lines joined by a newline.
        locationManager.simulateLocation(fix(40.0003, -75.0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 Main Street\nSpringfield", text.getText().toString());
        // One degree north is about 111 km away, so no address matches and the text must be
        // cleared.
        locationManager.simulateLocation(fix(41.0, -75.0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text.getText().toString());
    }

    private Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }
}
