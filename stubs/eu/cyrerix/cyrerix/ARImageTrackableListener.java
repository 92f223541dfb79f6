// Stand-in for eu.cyrerix.cyrerix.ARImageTrackableListener (AR renderer SDK), written from
// its callers: told when a tracked image is first seen, followed and lost.
package eu.cyrerix.cyrerix;

public interface ARImageTrackableListener {

    void didDetect(ARImageTrackable trackable);

    void didTrack(ARImageTrackable trackable);

    void didLose(ARImageTrackable trackable);
}
