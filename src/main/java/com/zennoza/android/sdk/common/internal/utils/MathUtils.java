package com.zennoza.android.sdk.common.internal.utils;

public class MathUtils {

    private static final double EARTH_RADIUS_METRES = 6371000d;

    private MathUtils() {
    }

    /**
     * @return the value rounded up to a multiple of step
     */
    public static long ceil(long value, long step) {
        return floor(value + step - 1, step);
    }

    /**
     * @return the value rounded down to a multiple of step
     */
    public static long floor(long value, long step) {
        return value - ((value % step) + step) % step;
    }

    /**
     * @return the great-circle distance in metres between two points given in degrees
     */
    public static double calculateHaversineDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        double dLat = Math.toRadians(latitude2 - latitude1);
        double dLon = Math.toRadians(longitude2 - longitude1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude1))
                * Math.cos(Math.toRadians(latitude2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return EARTH_RADIUS_METRES * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
