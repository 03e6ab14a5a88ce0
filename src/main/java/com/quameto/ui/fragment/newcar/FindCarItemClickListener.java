/*
 * Opens CarDetailListActivity for a tapped row, taking the entity from the fragment list that
 * matches the type given at construction: 1 reads mHotList, 2 jiage and 3 level. The entity and
 * the type are both passed as extras.
 */
package com.quameto.ui.fragment.newcar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quameto.ui.activitys.newcar.CarDetailListActivity;

import java.io.Serializable;

final class FindCarItemClickListener implements AdapterView.OnItemClickListener {
    final FindCarFragment fragment;
    private int type;

    public FindCarItemClickListener(FindCarFragment findCarFragment, int type) {
        this.fragment = findCarFragment;
        this.type = type;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any other type leaves o null, and the activity still starts with a null INTENT_ENTITY.
        Serializable o = null;
        switch (type) {
            case 1:
                // position indexes the chosen list directly, so the adapter must show that same
                // list, and its elements must be Serializable or the cast throws.
                o = (Serializable) fragment.mHotList.get(position);
                break;
            case 2:
                o = (Serializable) fragment.jiage.get(position);
                break;
            case 3:
                o = (Serializable) fragment.level.get(position);
                break;
            default:
                break;
        }
        Intent intent = new Intent(fragment.mContext, CarDetailListActivity.class);
        intent.putExtra("INTENT_ENTITY", o);
        intent.putExtra("INTENT_FIND_PARAM", type);
        fragment.mContext.startActivity(intent);
    }

}
