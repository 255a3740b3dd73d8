/*
 * Holds the name of the location service permission as a constant.
 */
package com.welravel.masterorg;

public final class Manifest {
    public static final class permission {
        public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
    }
}
