/*
 * Builds a grid of driving-skill shortcuts for one exam type. The constructor makes a
 * DriverSkillPresenter bound to this view, onViewCreated asks it to load the items for that type,
 * and refreshUi lays those items out five to a table row. Tapping a cell records an analytics
 * event for the type, then either opens a local activity or hands the item's Action to
 * ActionRouter. refreshUi reads getContentView, so the content view from createContentView must
 * exist first.
 */
package com.quameto.mvp.activitys.home.exam.driverskill;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.quameto.analytics.Analytics;
import com.quameto.bean.Action;
import com.quameto.bean.AdDownloadItem;
import com.quameto.util.ActionRouter;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.home.HomeBasePage;
import com.quameto.mvp.activitys.home.HomeLayoutUtils;
import com.quameto.ui.activitys.cargift.CarGiftActivity;
import com.quameto.ui.activitys.examsprint.ExamSprintActivity;

import java.util.List;

/**驾驶技巧
 */
public class DriverSkillBasePage extends HomeBasePage implements DriverSkillContract.SkillView{

    private int skillType;

    private DriverSkillContract.Presenter presenter;

    public DriverSkillBasePage(int kemutype){
        skillType = kemutype;
        // The presenter is wired here, not through setPresenter, which is left empty.
        presenter = new DriverSkillPresenter(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.basepage_skill,container,false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        presenter.loadSkillItems(skillType);
    }

    @Override
    public void setPresenter(DriverSkillContract.Presenter presenter) {

    }

    @Override
    public void refreshUi(List<AdDownloadItem> adDownloadItems){
        TableLayout layout = (TableLayout) getContentView().findViewById(R.id.basepage_item_skill_table_layout);
        Resources res = getContext().getResources();

        TableRow row = null;

        // Seven items, for example, put items 0 to 4 in row one and items 5 and 6 in row two,
        // which leaves that row's last three cells as inflated.
        for(int i=0;i<adDownloadItems.size();i++){

            // five items per table row
            int colIndex = i%5;

            // A new row starts every fifth item, and each row after the first gets the skill top
            // margin so the rows are spaced apart.
            if(colIndex==0) {
                row = (TableRow) LayoutInflater.from(getContext()).inflate(R.layout.basepage_skill_row,layout,false);
                TableLayout.LayoutParams p = (TableLayout.LayoutParams)row.getLayoutParams();
                if(i!=0){
                    p.setMargins(0, HomeLayoutUtils.getDimensionPixel(R.dimen.basepage_item_skill_margin_top), 0, 0);
                }
                layout.addView(row,p);
            }

            final AdDownloadItem item = adDownloadItems.get(i);
            TextView textView = findSkillText(row, colIndex);
            // colIndex is always 0 to 4, so null comes only from a row layout without the matching
            // text id; the loop then stops placing the remaining items.
            if (textView == null) {
                break;
            }
            textView.setText(item.getTitle());
            // The background url field is looked up as a drawable resource name in the app's own
            // package; 0 means no such drawable, and the cell gets no top icon.
            int id = res.getIdentifier(item.getBackgroundurl(),"drawable",getContext().getPackageName());
            if(id!=0){
                Drawable drr = res.getDrawable(id);
                textView.setCompoundDrawablesWithIntrinsicBounds(null,drr,null,null);
            }

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Action action = item.getAction();
                    reportSkillType(skillType);
                    // The page types mycargift and mysprint open local activities directly; every
                    // other action goes through ActionRouter.
                    if (action.getPagetype().equals("mycargift")) {
                        Intent intent = new Intent(getContext(), CarGiftActivity.class);
                        getContext().startActivity(intent);
                    } else if(action.getPagetype().equals("mysprint")){
                        Intent intent = new Intent(getContext(), ExamSprintActivity.class);
                        getContext().startActivity(intent);
                    } else {
                        ActionRouter.openAction(getContext(), action);
                    }
                }
            });
        }
    }

    /**
     * Only types 2 and 3 send an event; any other type reports nothing.
     */
    private void reportSkillType(int skillType){
        switch (skillType){
            case 2:
                Analytics.onEvent("TwoAdapter","JiaShiJiQiao");
                break;
            case 3:
                Analytics.onEvent("ThreeAdapter","JiaShiJiQiao");
                break;
        }
    }

    private TextView findSkillText(View row,int col){

        TextView txt = null;

        switch (col){
            case 0:
                txt = (TextView) row.findViewById(R.id.basepage_item_skill_txt1);
                break;
            case 1:
                txt = (TextView) row.findViewById(R.id.basepage_item_skill_txt2);
                break;
            case 2:
                txt = (TextView) row.findViewById(R.id.basepage_item_skill_txt3);
                break;
            case 3:
                txt = (TextView) row.findViewById(R.id.basepage_item_skill_txt4);
                break;
            case 4:
                txt = (TextView) row.findViewById(R.id.basepage_item_skill_txt5);
                break;
        }
        return txt;
    }
}
