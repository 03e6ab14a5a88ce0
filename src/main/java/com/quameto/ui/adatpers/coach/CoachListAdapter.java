/*
 * Lists coaches as rows with a picture, name and school, an info line that joins the student count
 * and the sign-up price, up to three tags and a coupon line. A row is inflated only when none is
 * recycled, and its views are cached in a CoachListHolder kept as the view's tag. Each optional
 * part is set shown or hidden on every bind. setCoaches replaces the list and appendCoaches
 * extends it, both refreshing the view. A tap on a row goes to CoachListClickListener with this
 * adapter and the row's coach.
 */
package com.quameto.ui.adatpers.coach;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.supercoach.CoachList;
import com.quameto.kmer.R;

import java.util.List;

public class CoachListAdapter extends BaseAdapter {

    /**
     * Package-visible for CoachListClickListener, which starts activities with it.
     */
    Context context;

    public CoachListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null until setCoaches is called, and getCount reports 0 then.
     */
    private List<CoachList.InfolistEntity> coaches;

    public CoachList.InfolistEntity getCoach(int position) {
        return coaches.get(position);
    }

    /**
     * Adds into the list last set, which the caller also holds; setCoaches must have been called
     * first.
     */
    public void appendCoaches(List<CoachList.InfolistEntity> list) {
        coaches.addAll(list);
        notifyDataSetChanged();
    }

    public void setCoaches(List<CoachList.InfolistEntity> coaches) {
        this.coaches = coaches;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (coaches == null) ? 0 : coaches.size();
    }

    @Override
    public Object getItem(int position) {
        return getCoach(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CoachListHolder holder;
        if (convertView == null) {
            holder = new CoachListHolder();

            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_coach_list, parent, false);
            holder.imageView = (SimpleDraweeView) convertView
                    .findViewById(R.id.item_coach_list_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_coach_list_title);
            holder.schoolView = (TextView) convertView.findViewById(R.id.item_coach_list_school);
            holder.infoView = (TextView) convertView.findViewById(R.id.item_coach_list_info);
            holder.lightLayout = (LinearLayout) convertView
                    .findViewById(R.id.item_coach_list_light_layout);
            holder.lightOneView = (TextView) convertView.findViewById(R.id.item_coach_list_light_one);
            holder.lightTwoView = (TextView) convertView.findViewById(R.id.item_coach_list_light_two);
            holder.lightThreeView = (TextView) convertView
                    .findViewById(R.id.item_coach_list_light_three);
            holder.couponView = (TextView) convertView.findViewById(R.id.item_coach_list_coupon);

            convertView.setTag(holder);
        } else {
            holder = (CoachListHolder) convertView.getTag();
        }

        final CoachList.InfolistEntity coach = getCoach(position);

        // Without a URL the picture is cleared, so a recycled row does not keep its old one.
        if (coach.picurl != null) {
            holder.imageView.setImageURI(Uri.parse(coach.picurl));
        } else {
            holder.imageView.setImageURI((Uri) null);
        }
        holder.titleView.setText((coach.name == null) ? "" : coach.name);
        holder.schoolView.setText((coach.jxname == null) ? "" : coach.jxname);

        String student = (coach.stunum == null) ? "" : coach.stunum;
        String price = (coach.baoming == null) ? "" : coach.baoming;
        String priceNum = (coach.money == null) ? "" : coach.money;

        // When the price text contains the bare amount, 元 is added to both: a price of "from 3000"
        // and money of "3000" give "from 3000元" and "3000元". An empty amount is skipped because
        // every string contains it. replaceAll reads the amount as a regular expression and
        // changes every match.
        if (price.contains(priceNum) && !priceNum.contains("元") && !TextUtils.isEmpty(priceNum)) {
            price = price.replaceAll(priceNum, priceNum + "元");
            priceNum = String.format("%s元", priceNum);
        }

        // Two spaces separate the count from the price, so a count of "12" gives "12名在线学员  from
        // 3000元".
        String spannHint = student + "名在线学员  " + price;
        // The amount is coloured only if it appears in the line; indexOf finds its first
        // occurrence, and the span covers exactly that stretch.
        if (!TextUtils.isEmpty(priceNum) && spannHint.contains(priceNum)) {
            SpannableString spannableString = new SpannableString(spannHint);
            ForegroundColorSpan span = new ForegroundColorSpan(
                    context.getResources().getColor(R.color.item_coach_list_price));
            int index = spannHint.indexOf(priceNum);
            spannableString.setSpan(span, index, index + priceNum.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.infoView.setText(spannableString);
        } else {
            // Without an amount to colour, the whole line takes one colour instead.
            holder.infoView.setTextColor(
                    context.getResources().getColor(R.color.activity_coach_list_bind_toast));
            holder.infoView.setText(spannHint);
        }

        // The tag bar is hidden when there is no first tag. Empty slots go INVISIBLE rather than
        // GONE, so they keep their space. A null tag list hides only the bar, and the tag views
        // inside it keep their old text unseen.
        if (coach.lights != null) {
            holder.lightLayout.setVisibility(
                    (coach.lights.isEmpty() || TextUtils.isEmpty(coach.lights.get(0))) ? View.GONE
                            : View.VISIBLE);
            holder.lightOneView.setVisibility(
                    (coach.lights.isEmpty() || TextUtils.isEmpty(coach.lights.get(0))) ? View.INVISIBLE
                            : View.VISIBLE);
            holder.lightOneView
                    .setText((coach.lights.isEmpty() || TextUtils.isEmpty(coach.lights.get(0))) ? ""
                            : coach.lights.get(0));
            holder.lightTwoView
                    .setVisibility((coach.lights.size() > 1) ? View.VISIBLE : View.INVISIBLE);
            holder.lightTwoView.setText((coach.lights.size() > 1) ? coach.lights.get(1) : "");
            holder.lightThreeView
                    .setVisibility((coach.lights.size() > 2) ? View.VISIBLE : View.INVISIBLE);
            holder.lightThreeView.setText((coach.lights.size() > 2) ? coach.lights.get(2) : "");
        } else {
            holder.lightLayout.setVisibility(View.GONE);
        }

        if (coach.youhui != null) {
            // An empty coupon text hides the line; the text is set either way.
            holder.couponView.setVisibility(coach.youhui.isEmpty() ? View.GONE : View.VISIBLE);
            holder.couponView.setText(coach.youhui);
        } else {
            holder.couponView.setVisibility(View.GONE);
        }

        // A new listener on each bind ties the row to the coach now shown.
        convertView.setOnClickListener(new CoachListClickListener(this, coach));

        return convertView;
    }
}
