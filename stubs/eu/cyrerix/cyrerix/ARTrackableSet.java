// Stand-in for eu.cyrerix.cyrerix.ARTrackableSet (AR renderer SDK), written from its callers:
// the images of a trackable-set file. The file format is read by the native SDK, absent here, so
// a loaded set holds no images.
package eu.cyrerix.cyrerix;

import java.util.ArrayList;
import java.util.List;

public class ARTrackableSet {

    private final List<ARImageTrackable> trackables = new ArrayList<>();

    public void loadFromPath(String path) {
    }

    public List<ARImageTrackable> getTrackables() {
        return trackables;
    }
}
