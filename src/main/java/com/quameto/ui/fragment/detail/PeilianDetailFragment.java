package com.quameto.ui.fragment.detail;

/**
 * Detail screen whose child type "pl" selects the matching statistics key.
 */
public class PeilianDetailFragment extends AbsDetailFragment {

    @Override
    protected String getChildType() {
        // The statistics key is chosen by this exact string.
        return "pl";
    }
}
