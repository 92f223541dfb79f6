// Stand-in for eu.cyrerix.cyrerix.ARRenderer (AR renderer SDK), written from its callers
// (ARWatermark): knows the AR screen in front.
package eu.cyrerix.cyrerix;

public class ARRenderer {

    private static final ARRenderer instance = new ARRenderer();
    private ARActivity activity;

    public static ARRenderer getInstance() {
        return instance;
    }

    public ARActivity getActivity() {
        return activity;
    }

    void setActivity(ARActivity activity) {
        this.activity = activity;
    }

    void clearActivity(ARActivity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }
}
