// Stand-in for eu.cyrerix.cyrerix.ARView (AR renderer SDK), written from its callers: the
// camera/render view of the AR screen, paused and resumed with it. Nothing is rendered here.
package eu.cyrerix.cyrerix;

import android.content.Context;
import android.view.View;

public class ARView extends View {

    public ARView(Context context) {
        super(context);
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
