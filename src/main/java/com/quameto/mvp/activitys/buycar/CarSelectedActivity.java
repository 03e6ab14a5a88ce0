/*
 * Hosts the car finder fragment and, when started with a tag, also opens the matching car list
 * straight away. startMyself passes only the tag string from the chosen item. afterOnCreate adds
 * the fragment once, then reads a bundled JSON table of price and level entries. It looks for an
 * entry whose value equals the tag, checking prices before levels.
 */
package com.quameto.mvp.activitys.buycar;

import android.content.Context;
import android.content.Intent;

import com.quameto.BaseActivity;
import com.quameto.bean.buycar.CarSelectBean;
import com.quameto.bean.newcar.KeyValueBean;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.newcar.CarDetailListActivity;
import com.quameto.ui.fragment.newcar.FindCarFragment;
import com.quameto.util.FileUtil;

import java.io.IOException;
import java.util.List;

/**
 * 选车: 按品牌、级别、价格找车; 从买车页的某个标签进来时, 标签是价格或级别就直接打开那一类车
 */
public class CarSelectedActivity extends BaseActivity {
    private static final String EXTRA_TAG = "car_select_tag";

    public static void startMyself(Context context, CarSelectBean data) {
        Intent intent = new Intent(context, CarSelectedActivity.class);
        // A null item starts the screen without a tag, so only the finder is shown.
        if (data != null) {
            intent.putExtra(EXTRA_TAG, data.getTag());
        }
        context.startActivity(intent);
    }

    @Override
    protected String getSubTitle() {
        return "选车";
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_car_selected;
    }

    @Override
    protected void afterOnCreate() {
        // Skips adding when the fragment already exists, for example after the activity is
        // recreated, so the finder is not stacked twice.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_car_selected) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_car_selected, new FindCarFragment())
                    .commitAllowingStateLoss();
        }
        String tag = getIntent().getStringExtra(EXTRA_TAG);
        if (tag == null) {
            return;
        }
        try {
            KeyValueBean value = FileUtil.readObject(this, getAssets().open("newcar/find_car_jiage_level.json"),
                    KeyValueBean.class);
            // 2 价格, 3 级别, 与找车页的列表一致
            if (!openList(value.getJiage(), tag, 2)) {
                // Levels are searched only when no price entry matched, so a tag present in both
                // lists opens the price list.
                openList(value.getLevel(), tag, 3);
            }
        } catch (IOException e) {
            // A read failure is only logged. The finder stays on screen and no list opens.
            e.printStackTrace();
        }
    }

    /**
     * Opens the first entry whose value equals the tag, passing that entry and the list kind, and
     * returns whether a match was found. A null list counts as no match.
     */
    private boolean openList(List<KeyValueBean.LevelEntity> entities, String tag, int findParam) {
        if (entities != null) {
            for (KeyValueBean.LevelEntity entity : entities) {
                if (tag.equals(entity.getValue())) {
                    Intent intent = new Intent(this, CarDetailListActivity.class);
                    intent.putExtra("INTENT_ENTITY", entity);
                    intent.putExtra("INTENT_FIND_PARAM", findParam);
                    startActivity(intent);
                    return true;
                }
            }
        }
        return false;
    }
}
