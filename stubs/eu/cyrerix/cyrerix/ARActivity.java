// Stand-in for eu.cyrerix.cyrerix.ARActivity (AR renderer SDK), written from its callers: the
// base of the AR screen. The native renderer is absent, so it never initialises and never calls
// setup() by itself; subclasses still may, to load their trackables.
package eu.cyrerix.cyrerix;

import android.app.Activity;
import android.os.Bundle;

public class ARActivity extends Activity {

    private ARView arView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arView = new ARView(this);
        ARRenderer.getInstance().setActivity(this);
    }

    @Override
    protected void onDestroy() {
        ARRenderer.getInstance().clearActivity(this);
        super.onDestroy();
    }

    /** Called when the renderer is ready, to add trackables and nodes. */
    public void setup() {
    }

    public ARView getARView() {
        return arView;
    }
}
