/*
 * Turns one Location into a readable postal address off the main thread, using Android's Geocoder
 * in the device's default locale. The constructor stores the listener, activity and location;
 * doInBackground runs on a worker thread and returns the address text, and onPostExecute passes it
 * to the listener on the main thread. Any failure or empty lookup is reported as an empty string
 * rather than null.
 */
package com.lormedex.nesimapps;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.lormedex.nesimapps.helpers.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TaskGeocoder extends AsyncTask<Void, Void, String> {
    private Activity activity;
    private Location mCurrentLocation;

    /**
     * Must be set before execution, because onPostExecute calls it without a null check.
     */
    private AsyncListener listener;

    public TaskGeocoder(AsyncListener listener, Activity activity, Location mCurrentLocation) {
        setListener(listener);
        this.activity = activity;
        this.mCurrentLocation = mCurrentLocation;
    }

    private void setListener(AsyncListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {
        String mCurrentLocationAddress;
        Geocoder gc = new Geocoder(activity, Locale.getDefault());
        List<Address> addrs = null;
        try {
            Log.d(Constants.TAG, "TaskGeocoder - gc.getFromLocation: getLatitude:" + mCurrentLocation.getLatitude() + " - getLongitude:" + mCurrentLocation.getLongitude());
            // A maxResults of 1 asks only for the best match, so at most one Address is examined
            // below.
            addrs = gc.getFromLocation(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(), 1);
        } catch (IOException e) {
            Log.e(Constants.TAG, "TaskGeocoder - exception" + e.getMessage());
            e.printStackTrace();
            // On an IOException the same lookup is retried once; if the retry also fails, addrs
            // stays null and the method returns an empty string.
            try {
                Log.d(Constants.TAG, "TaskGeocoder - SECOND TRY - gc.getFromLocation: getLatitude:" + mCurrentLocation.getLatitude() + " - getLongitude:" + mCurrentLocation.getLongitude());
                addrs = gc.getFromLocation(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(), 1);
            } catch (IOException e1) {
                Log.e(Constants.TAG, "TaskGeocoder - SECOND TRY exception" + e1.getMessage());
                e1.printStackTrace();
            }
        }
        try {
            if (addrs != null && addrs.size() > 0) {
                Address addr = addrs.get(0);
                ArrayList<String> str_addr_arr = new ArrayList<String>();
                // The max index is inclusive, hence <=; an index of 2 yields three lines, while -1
                // yields none and joins to an empty string.
                for (int j = 0; j <= addr.getMaxAddressLineIndex(); j++) {
                    str_addr_arr.add(addr.getAddressLine(j));
                }
                mCurrentLocationAddress = TextUtils.join(System.getProperty("line.separator"), str_addr_arr);
            } else {
                Log.d(Constants.TAG, "TaskGeocoder -" + "NO ADDRESSES FOUND!");
                return "";
            }
        } catch (Exception e) {
            // Any error while reading the address gives the same empty result as finding no
            // address.
            return "";
        }
        try {
            Log.d(Constants.TAG, "TaskGeocoder - mCurrentLocationAddress:" + mCurrentLocationAddress);
        }catch (Exception e){}
        return mCurrentLocationAddress;
    }

    @Override
    protected void onPostExecute(String result) {
        // An empty result means no address was resolved.
        listener.onComplete(result);
    }

    public interface AsyncListener {
        void onComplete(String result);
    }
}
