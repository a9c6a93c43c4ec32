/** Stand-in for AMap's RidePath (com.amap.api.services.route): the steps, length and time of a ride. */
package com.amap.api.services.route;

import java.util.List;

public class RidePath {
    private final List<RideStep> steps;
    private final float distance;
    private final long duration;

    public RidePath(List<RideStep> steps, float distance, long duration) {
        this.steps = steps;
        this.distance = distance;
        this.duration = duration;
    }

    public List<RideStep> getSteps() {
        return steps;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }
}
