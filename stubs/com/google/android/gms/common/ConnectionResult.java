// Stand-in for Google Play services (not rebuilt here): the stand-in sign-in never fails, so a
// connection result carries nothing.
package com.google.android.gms.common;

public class ConnectionResult {
}
