// Stand-in for eu.cyrerix.cyrerix.ARImageTrackable (AR renderer SDK), written from its
// callers: an image the tracker can recognise, its name, the scene node shown on it, and its
// listeners.
package eu.cyrerix.cyrerix;

import java.util.ArrayList;
import java.util.List;

public class ARImageTrackable {

    private final String name;
    private final ARNode world = new ARNode();
    private final List<ARImageTrackableListener> listeners = new ArrayList<>();

    public ARImageTrackable(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ARNode getWorld() {
        return world;
    }

    public void addListener(ARImageTrackableListener listener) {
        listeners.add(listener);
    }
}
