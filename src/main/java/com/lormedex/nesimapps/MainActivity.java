/*
 * Shows, in one full-screen text view, a string worked out from each GPS fix. On create it starts
 * GPS updates at once if fine-location permission is already held. Otherwise it asks for
 * permission and starts the updates from the permission callback. Each fix goes to a new
 * TaskGeocoder, and the result passed back through onComplete replaces the view's text.
 */
package com.lormedex.nesimapps;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import com.lormedex.nesimapps.helpers.Constants;

public class MainActivity extends Activity implements LocationListener, TaskGeocoder.AsyncListener {
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textView = new TextView(this);
        setContentView(textView);
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLocationUpdates();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Constants.REQUEST_CODE_ASK_PERMISSIONS_ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Updates start only on a grant for this request code. The length check guards against an
        // empty result array before it is indexed, and a denial leaves the screen blank.
        if (requestCode == Constants.REQUEST_CODE_ASK_PERMISSIONS_ACCESS_FINE_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocationUpdates();
        }
    }

    private void requestLocationUpdates() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // A zero minimum time and distance ask for every fix the GPS provider reports.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
    }

    @Override
    public void onLocationChanged(Location location) {
        new TaskGeocoder(this, this, location).execute();
    }

    @Override
    public void onComplete(String result) {
        textView.setText(result);
    }
}
