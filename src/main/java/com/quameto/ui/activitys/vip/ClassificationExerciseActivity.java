/*
 * Builds the category practice list for the current car type and subject. initData reads a map
 * from QuestionDao and pairs each category name with the data list at the same index. Each pair
 * becomes a ClassficationExerciseData with an icon chosen by name. initView then gives that same
 * list to a ClassificationAdapter on the ListView.
 */
package com.quameto.ui.activitys.vip;

import android.widget.ListView;

import com.quameto.BaseActivity;
import com.quameto.bean.ClassficationExerciseData;
import com.quameto.dao.database.QuestionDao;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.vip.ClassificationAdapter;
import com.quameto.util.BitmapUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Desc: 分类练习
 */
public class ClassificationExerciseActivity extends BaseActivity {
    /**
     * The adapter is handed this same instance, so initData must clear and refill it rather than
     * replace it.
     */
    private List<ClassficationExerciseData> data = new LinkedList<ClassficationExerciseData>();
    private ClassificationAdapter mListAdapter;

    /**
     * 从数据库中获得数据
     */
    private void initData() {
        data.clear();
        // Key 0 holds the category names and key 1 the per-category lists, matched by position. A
        // null map or an empty name list leaves data empty and the list shows no rows.
        Map<Integer, List> map = QuestionDao.getTypeQuestionMap(mContext, this.carType, this.kemuType);
        List<String> fenleiNameList;
        List<List> fenleiDataList;
        if (map != null) {
            fenleiNameList = map.get(Integer.valueOf(0));
            fenleiDataList = map.get(Integer.valueOf(1));
            if (fenleiNameList != null && fenleiNameList.size() != 0) {
                for (int i = 0; i < fenleiNameList.size(); i++) {
                    String name = fenleiNameList.get(i);
                    ClassficationExerciseData entry = new ClassficationExerciseData();
                    entry.setTitle(name);
                    entry.setResId(BitmapUtil.getExerciseIcon(name));
                    // Entry i of the data list goes with name i, so the data list needs at least
                    // as many entries as there are names.
                    entry.setSubjectTypeEntities(fenleiDataList.get(i));
                    data.add(entry);
                }
            }
        }
    }

    private void initView() {
        mListAdapter = new ClassificationAdapter(this, data);
        ListView listView = (ListView) findViewById(R.id.lv_classfication_exercise);
        listView.setAdapter(mListAdapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_classfication_exercise;
    }

    @Override
    protected void afterOnCreate() {
        // Data is loaded first so the adapter created in initView already wraps the filled list.
        initData();
        initView();
    }

    @Override
    protected String getSubTitle() {
        return getString(R.string.title_classfication_exercise);
    }
}
