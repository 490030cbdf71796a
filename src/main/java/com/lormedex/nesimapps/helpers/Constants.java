/*
 * Holds shared constants; TAG is the log tag used by every Log call in TaskGeocoder, and the
 * request code is a fixed integer identifier.
 */
package com.lormedex.nesimapps.helpers;

public class Constants {
    public static final String AdMobAppId = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    public static final String AdMobUnitId_Banner = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String AdMobUnitId_Interstitial = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";


    public static final String TAG = "WHEREAMI";
    public static final int REQUEST_CODE_ASK_PERMISSIONS_ACCESS_FINE_LOCATION = 102;
}
