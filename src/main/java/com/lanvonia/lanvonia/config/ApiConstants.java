/*
 * Holds shared request constants: key strings, API version strings, site and platform codes, and
 * the JSON content-type header pair used by HTTP calls.
 */
package com.lanvonia.lanvonia.config;

public class ApiConstants {
    /**
     * Not final, unlike the rest, so it can be reassigned at runtime.
     */
    public static int configVersion = 2;

    public static final String secretKeyA = "YOUR_SECRET_KEY_A";
    public static final String secretKeyB = "YOUR_SECRET_KEY_B";
    public static final String secretKeyC = "YOUR_SECRET_KEY_C";
    public static final String secretKeyD = "YOUR_SECRET_KEY_A";
    public static final String secretKeyE = "YOUR_SECRET_KEY_E";

    public static final String fixedKey = "12345678";
    public static final String apiVersion = "648";
    /**
     * EventTracker sends this as the "v" field of each event, not apiVersion.
     */
    public static final String eventApiVersion = "649";
    public static final String previousApiVersion = "647";

    public static final String siteSuffix = "_2";
    public static final String platformCode = "2";
    /**
     * Both derive from apiVersion: versionQuery gives "&v=648" for appending to an existing query,
     * and versionParam gives "v=648" without the leading ampersand.
     */
    public static final String versionQuery = "&v=" + apiVersion;
    public static final String versionParam = "v=" + apiVersion;
    public static final String ptParam = "&pt=a";

    public static final String contentTypeHeader = "Content-Type";
    public static final String jsonMediaType = "application/json";
}
