package com.jalvino.thailandtong.view.fragment.destination;

import android.support.v4.app.Fragment;

/**
 * The "see" page of a destination, beside its "listen" page (ListenDestinationFragment). Its
 * content is not part of the first commit: the destination page only adds and hides it.
 */
public class SeeDestinationFragment extends Fragment {
}
