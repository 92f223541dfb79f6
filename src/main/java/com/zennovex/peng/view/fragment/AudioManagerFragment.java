package com.zennovex.peng.view.fragment;

/**
 * Adds nothing to BaseFragment.
 */
public class AudioManagerFragment extends BaseFragment {
}
