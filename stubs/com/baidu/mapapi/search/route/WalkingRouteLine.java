// Stand-in for the Baidu search SDK's walking route: its ends, steps, length in metres and time in seconds.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WalkingRouteLine {

    /** One straight stretch of the route. */
    public static class WalkingStep {

        private final LatLng entrance;
        private final LatLng exit;
        private final int distance;
        private final String instructions;

        WalkingStep(LatLng entrance, LatLng exit, int distance, String instructions) {
            this.entrance = entrance;
            this.exit = exit;
            this.distance = distance;
            this.instructions = instructions;
        }

        public LatLng getEntrance() {
            return entrance;
        }

        public LatLng getExit() {
            return exit;
        }

        public int getDistance() {
            return distance;
        }

        public String getInstructions() {
            return instructions;
        }

        public List<LatLng> getWayPoints() {
            return Arrays.asList(entrance, exit);
        }
    }

    private final PlanNode starting;
    private final PlanNode terminal;
    final List<WalkingStep> steps = new ArrayList<WalkingStep>();

    WalkingRouteLine(PlanNode starting, PlanNode terminal) {
        this.starting = starting;
        this.terminal = terminal;
    }

    public PlanNode getStarting() {
        return starting;
    }

    public PlanNode getTerminal() {
        return terminal;
    }

    public List<WalkingStep> getAllStep() {
        return steps;
    }

    public int getDistance() {
        // The length is the sum of the rounded step lengths, where the Baidu SDK reports the
        // length that its search returned.
        int sum = 0;
        for (WalkingStep step : steps) {
            sum += step.getDistance();
        }
        return sum;
    }

    /** At a walking pace of 1.2 m/s. */
    public int getDuration() {
        // For example, steps of 300 m and 450 m give 750 m, and 750 / 1.2 gives 625 s.
        return Math.round(getDistance() / 1.2F);
    }
}
