// Stand-in for eu.cyrerix.cyrerix.ARImageTracker (AR renderer SDK), written from its callers:
// the tracker the trackable sets are added to; with no camera frames from a renderer it never
// reports a detection.
package eu.cyrerix.cyrerix;

import java.util.ArrayList;
import java.util.List;

public class ARImageTracker {

    private static ARImageTracker instance;
    private final List<ARTrackableSet> trackableSets = new ArrayList<>();

    public static synchronized ARImageTracker getInstance() {
        if (instance == null) {
            instance = new ARImageTracker();
        }
        return instance;
    }

    public void initialise() {
    }

    public void addTrackableSet(ARTrackableSet trackableSet) {
        trackableSets.add(trackableSet);
    }
}
