/*
 * Stand-in for Google Play services' ConnectionResult (a sign-in client's callback type): the game
 * only names it as a parameter type.
 */
package com.google.android.gms.common;

public class ConnectionResult {
}
