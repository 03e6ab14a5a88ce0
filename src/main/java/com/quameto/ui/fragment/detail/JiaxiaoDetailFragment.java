package com.quameto.ui.fragment.detail;

/**
 * Detail screen whose child type "jx" selects the matching statistics key.
 */
public class JiaxiaoDetailFragment extends AbsDetailFragment {

    @Override
    protected String getChildType() {
        // The statistics key is chosen by this exact string.
        return "jx";
    }
}
