// Stand-in for eu.cyrerix.cyrerix.ARFragment (AR renderer SDK), written from its callers: a
// fragment holding the AR view.
package eu.cyrerix.cyrerix;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ARFragment extends Fragment {

    private ARView arView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        arView = new ARView(inflater.getContext());
        return arView;
    }

    public ARView getARView() {
        return arView;
    }
}
