// Stand-in for android.viewbinding.ViewBinding (the view-binding runtime, not served for the
// android.databinding 9.5.0 library that implements it), written from its callers: a binding gives
// the root view of its layout.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
