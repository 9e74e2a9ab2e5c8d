// Stand-in for the Mapbox Common SDK's telemetry switch (no events are ever sent here): it keeps
// the collection state that the app sets and reads.
package com.mapbox.common;

public final class TelemetryUtils {
    private static volatile boolean eventsCollectionEnabled = true;

    private TelemetryUtils() {
    }

    public static void setEventsCollectionState(boolean enabled) {
        eventsCollectionEnabled = enabled;
    }

    public static boolean getEventsCollectionState() {
        return eventsCollectionEnabled;
    }
}
