/*
 * Subclass of BaseFragment that adds no fields or behavior.
 */
package com.zennovex.peng.view.fragment;

import com.jalvino.thailandtong.view.fragment.BaseFragment;

public class AudioManagerFragment extends BaseFragment {
}
