/*
 * Detail fragment that supplies "jl" as its child type to AbsDetailFragment.
 */
package com.quameto.ui.fragment.detail;

public class JiaolianDetailFragment extends AbsDetailFragment {

    @Override
    protected String getChildType() {
        return "jl";
    }
}
