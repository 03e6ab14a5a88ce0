/*
 * Binds a list of school items into RecyclerView rows and turns taps into navigation.
 * onCreateViewHolder wires each row tap to schoolDetail. onBindViewHolder fills the text, rating
 * and picture, builds a row of activity tags through createTag, and adds a comment-count link that
 * opens DetailCommentListActivity through gotoComment. The other navigation goes through
 * ActionRouter with an Action whose extparam has been replaced by a newly built DetailParams. The
 * adapter is also a View.OnClickListener: its ids pick the first or second course of the first
 * list item, for either a course-detail or a sign-up action.
 */
package com.quameto.ui.adatpers;

import com.quameto.business.StatisticsHelper;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.analytics.Analytics;
import com.quameto.bean.Action;
import com.quameto.bean.school.BaseSchoolItem;
import com.quameto.bean.school.CourseItem;
import com.quameto.bean.school.SchoolItem;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;
import com.quameto.util.TextHelper;
import com.quameto.b.request2.DetailParams;
import com.quameto.b.request2.ParamsFactory;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.DetailCommentListActivity;

import java.util.List;

@SuppressWarnings("unchecked")
public class ApplySchoolListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private Context mContext;
    /**
     * May be null, and getItemCount then reports 0. setDatas replaces it by reference, and the
     * list is never copied.
     */
    private List<? extends BaseSchoolItem> mDatas;
    private LayoutInflater mLayoutInflater;

    public ApplySchoolListAdapter(Context context, List<? extends BaseSchoolItem> items) {
        this.mContext = context;
        mDatas = items;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Swaps in the new list reference and redraws every row. A null list empties the view.
     */
    public void setDatas(List<? extends BaseSchoolItem> items) {
        mDatas = items;
        notifyDataSetChanged();
    }

    /**
     * The adapter position serves as the item id, so an id belongs to the slot rather than to the
     * item in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // The row listener is attached once per holder, not on every bind. It therefore reads the
        // position when the tap happens instead of capturing a position at bind time.
        final NormalViewHolder newV= new NormalViewHolder(
                mLayoutInflater.inflate(R.layout.item_baoming_school,parent, false));
        newV.itemView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                Analytics.onEvent("BaoMing", "Jiaxiaolist");
                // getAdapterPosition returns NO_POSITION (-1) during layout changes; such a click
                // is ignored.
                int position = newV.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    schoolDetail(position);
                }
            }
        });

        return newV;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        NormalViewHolder viewHolder = (NormalViewHolder) holder;
        final BaseSchoolItem item = mDatas.get(position);

        // Every item must be a SchoolItem; the cast throws ClassCastException for any other
        // BaseSchoolItem subclass.
        final SchoolItem schoolItem = (SchoolItem) mDatas.get(position);
        // Visibility is set again on every bind because a recycled holder keeps whatever state the
        // previous item left.
        viewHolder.distanceTv.setVisibility(View.VISIBLE);
        viewHolder.distanceTv.setText(schoolItem.getDistance());
        viewHolder.recommendIv.setVisibility(View.GONE);
        viewHolder.authyIv.setVisibility(item.isIfauthen() ? View.VISIBLE : View.GONE);

        viewHolder.schoolNameTv.setText(item.getName());
        viewHolder.priceTv.setText(item.getAmount());
        // A null or empty count is shown as "0". The text is the count followed by a fixed suffix,
        // and only the first dpcount.length() characters are coloured, e.g. the two digits of
        // "12".
        String dpcount = item.getDpcount();
        if (TextUtils.isEmpty(dpcount)) {
            dpcount = "0";
        }


        viewHolder.commentTv.setText(TextHelper.colorText(dpcount + "条评论", 0, dpcount.length(), R.color.orange_ffa630));
        // A new listener is set on each bind so that it captures this row's schoolItem. The tap
        // opens the comment list for that item's infoid.
        viewHolder.commentTv.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Analytics.onEvent("BaoMing", "Commententry");
                                                        gotoComment(schoolItem.getInfoid());
                                                    }
                                                });
        // Any exception thrown while splitting the string or building tags hides the whole tag
        // row, and binding the rest of the row continues.
        try {
            String acts = item.getActivity();
            if (!TextUtils.isEmpty(acts)) {
                // The activity string is a comma-separated list of tag codes; e.g. "1,4" yields
                // two tags. Old tag views are removed first because the layout is recycled.
                String act[] = acts.split(",");
                viewHolder.tagsLayout.removeAllViews();
                for (int j = 0; j < act.length; j++) {
                    viewHolder.tagsLayout.addView(createTag(act[j], viewHolder.tagsLayout));
                }
                viewHolder.tagsLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tagsLayout.setVisibility(View.GONE);
            }
        } catch (Exception err) {
            viewHolder.tagsLayout.setVisibility(View.GONE);
        }
        viewHolder.scoreRbar.setRating(AppUtils.ceilFloat(item.getScore()));

        // A row without a picture URL falls back to a bundled default drawable, so a recycled row
        // never keeps the previous image.
        if (!TextUtils.isEmpty(item.getPicurl())) {
            viewHolder.schoolIv.setImageURI(Uri.parse(item.getPicurl()));
        } else {
            viewHolder.schoolIv.setImageURI(AppUtils.buildResourceUri(mContext, R.drawable.school_coach_default));
        }

    }

    private void gotoComment(long infoid) {

        // Params carry the given infoid with type "jx" and the comment/list path, and are passed
        // to the activity as the "extparam" extra.
        DetailParams srcInfo = ParamsFactory.createDetailParams(infoid, "jx");
        srcInfo.setDetailPath("comment/list");

        Intent intent = new Intent(mContext, DetailCommentListActivity.class);
        intent.putExtra("extparam", srcInfo);
        mContext.startActivity(intent);
    }


    /**
     * Maps a tag code to a label, an outline drawable and a text colour. Only the codes "1" to "4"
     * are recognised.
     */
    private View createTag(String tag, ViewGroup parent) {

        // Inflated against parent with attachToRoot false, so layout params come from the parent
        // while the caller adds the view itself.
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.school_tag, parent, false);
        int backgroundRes = 0, textRes = 0;
        String tagName = "";
        if (tag.equals("1")) {
            tagName = "特惠";
            backgroundRes = R.drawable.tag_stroke_yellow;
            textRes = R.color.tag_yellow;
        } else if (tag.equals("2")) {
            tagName = "团购";
            backgroundRes = R.drawable.stroke_oval_2_green_00c356;
            textRes = R.color.green_00c356;
        } else if (tag.equals("3")) {
            tagName = "奖品";
            backgroundRes = R.drawable.tag_stroke_red;
            textRes = R.color.tag_red;
        } else if (tag.equals("4")) {
            tagName = "试学";
            backgroundRes = R.drawable.tag_stroke_blue;
            textRes = R.color.tag_blue;
        }
        textView.setTextColor(mContext.getResources().getColor(textRes));
        textView.setBackgroundResource(backgroundRes);
        textView.setText(tagName);
        return textView;
    }

    /**
     * Caches the row's child views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    static public class NormalViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView schoolIv;
        TextView schoolNameTv, commentTv, priceTv, distanceTv;
        ImageView authyIv;
        ImageView recommendIv;
        LinearLayout tagsLayout;
        RatingBar scoreRbar;

        public NormalViewHolder(View view) {
            super(view);
            schoolIv = (SimpleDraweeView) view.findViewById(R.id.schoolIcon);
            schoolNameTv = (TextView) view.findViewById(R.id.schoolNameTv);
            commentTv = (TextView) view.findViewById(R.id.commentTv);
            priceTv = (TextView) view.findViewById(R.id.schoolFeeTv);
            distanceTv = (TextView) view.findViewById(R.id.distanceTv);
            scoreRbar = (RatingBar) view.findViewById(R.id.scoreRbar);

            authyIv = (ImageView) view.findViewById(R.id.authyIv);
            recommendIv = (ImageView) view.findViewById(R.id.recommendIv);
            tagsLayout = (LinearLayout) view.findViewById(R.id.tagsLayout);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * rl_course1 and btn_apply1 select course index 0, and rl_course2 and btn_apply2 select index
     * 1. The index always refers to the course list of the first element of mDatas.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rl_course1:
                Analytics.onEvent("BaoMing", "BanXing");
                classDetail(0);
                break;
            case R.id.btn_apply1:
                Analytics.onEvent("BaoMing", "BaoMingButton");
                baoMingDetail(0);
                break;
            case R.id.rl_course2:
                Analytics.onEvent("BaoMing", "BanXing");
                classDetail(1);
                break;
            case R.id.btn_apply2:
                Analytics.onEvent("BaoMing", "BaoMingButton");
                baoMingDetail(1);
                break;
        }
    }

    /**
     * Reuses the item's own Action and replaces its extparam with a new DetailParams of type "jx"
     * carrying the item's infoid. The Action object held by the item is therefore changed in
     * place.
     */
    private Action getParamedAction(List<? extends BaseSchoolItem> schoolitems,
                                    int index) {
        Action action = schoolitems.get(index).getAction();
        DetailParams param = new DetailParams();
        param.detailType = "jx";
        param.id = schoolitems.get(index).getInfoid();
        action.setExtparam(param);
        return action;
    }

    private void schoolDetail(int position) {
        // Logs a page-view event before routing to the row's detail action.
        StatisticsHelper.logEventFor(mContext, "SchoolDetial_PV", true);
        Action action = getParamedAction(mDatas, position);
        ActionRouter.openAction(mContext, action);
    }

    /**
     * position is a course index within the first list item's courses, not a list row. The first
     * item must be a SchoolItem, and the index must exist in its course list.
     */
    private void baoMingDetail(int position) {
        final BaseSchoolItem item = mDatas.get(0);
        Action action = getBaoMingAction(item.getName(), ((SchoolItem) item).getCourselist(), position);
        ActionRouter.openAction(mContext, action);
    }

    private void classDetail(int position) {
        final BaseSchoolItem item = mDatas.get(0);
        Action action = getDetailAction(item.getName(), ((SchoolItem) item).getCourselist(), position);
        ActionRouter.openAction(mContext, action);
    }

    /**
     * Returns null when the course list is null. Otherwise it fills a new DetailParams with the
     * course's promotion fields (when present), ids and prices, and sets it as the sign-up
     * action's extparam. The ids are read from that same action's current extparam before
     * setExtparam replaces it. The replacement keeps jxid and infoid, so a repeated call still
     * finds them.
     */
    private Action getBaoMingAction(String jxname, List<CourseItem> course, int position) {
        if (course == null) {
            return null;
        }

        Action action = course.get(position).getSingupaction();
        DetailParams detailParams = new DetailParams();

        if (course.get(position).getActivity() != null) {
            detailParams.type = course.get(position).getActivity().type;
            detailParams.prizename = course.get(position).getActivity().prizename;
            detailParams.diffprice = course.get(position).getActivity().diffprice;
        }

        detailParams.detailType = "jx";
        detailParams.jxid = ((DetailParams) course.get(position).getSingupaction().extparam).jxid;
        detailParams.infoid = ((DetailParams) course.get(position).getSingupaction().extparam).infoid;
        detailParams.classType = course.get(position).getName();
        detailParams.isyouhui = course.get(position).isyouhui();
        detailParams.carType = course.get(position).getLicensetype();
        detailParams.nomalprice = course.get(position).getNormalprice();
        detailParams.yhuiprice = course.get(position).getYhuiprice();
        detailParams.jxname = jxname;

        action.setExtparam(detailParams);
        return action;
    }

    /**
     * Same copy as getBaoMingAction minus the promotion fields. The result is the course's detail
     * action, but jxid and infoid still come from the sign-up action's extparam, which must be a
     * DetailParams.
     */
    private Action getDetailAction(String jxname, List<CourseItem> course, int position) {
        if (course == null) {
            return null;
        }

        Action action = course.get(position).getDetialaction();
        DetailParams detailParams = new DetailParams();
        detailParams.detailType = "jx";
        detailParams.jxid = ((DetailParams) course.get(position).getSingupaction().extparam).jxid;
        detailParams.infoid = ((DetailParams) course.get(position).getSingupaction().extparam).infoid;
        detailParams.classType = course.get(position).getName();
        detailParams.isyouhui = course.get(position).isyouhui();
        detailParams.carType = course.get(position).getLicensetype();
        detailParams.nomalprice = course.get(position).getNormalprice();
        detailParams.yhuiprice = course.get(position).getYhuiprice();
        detailParams.jxname = jxname;

        action.setExtparam(detailParams);
        return action;
    }


}
