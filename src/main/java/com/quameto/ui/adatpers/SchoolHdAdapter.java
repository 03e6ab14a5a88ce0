/*
 * Shows promotion pages in a ViewPager, building every page up front instead of on demand. setData
 * stores the items and calls inflateView, which cancels running countdowns and creates one
 * data-bound view per item according to its type. Type 1 also starts a countdown. instantiateItem
 * only attaches prebuilt views from viewList, and getItemPosition returns POSITION_NONE so the
 * pager drops the old pages after each setData. A tap on any page routes the item's Action with
 * rewritten DetailParams marked isFromBanner.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.android.lib.commons.LogUtil;
import com.quameto.analytics.Analytics;
import com.quameto.bean.Action;
import com.quameto.bean.school.SchoolHdItem;
import com.quameto.util.ActionRouter;
import com.quameto.b.request2.DetailParams;
import com.quameto.kmer.databinding.SchoolHdFreeStudyBinding;
import com.quameto.kmer.databinding.SchoolHdGroupBuyBinding;
import com.quameto.kmer.databinding.SchoolHdPrizeBinding;
import com.quameto.kmer.databinding.SchoolHdRestrictBinding;
import com.quameto.mvp.model.bean.TimeShow;

import java.util.ArrayList;
import java.util.List;

public class SchoolHdAdapter extends PagerAdapter {
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private static final int TYPE_THREE = 3;
    private static final int TYPE_FOUR = 4;

    LayoutInflater mLayoutInflater;
    /**
     * One view per item, in the order of items. getCount and instantiateItem read only this list.
     */
    private ArrayList<View> viewList = new ArrayList<View>();
    /**
     * Countdowns started for the current pages, kept so that the next inflateView can cancel them.
     */
    private List<CountDownTimer> timers = new ArrayList<CountDownTimer>();

    private List<SchoolHdItem> items;
    private Context ct;

    public SchoolHdAdapter(Context context) {
        this.ct = context;
        mLayoutInflater = LayoutInflater.from(context);
    }


    /**
     * items must not be null, since inflateView iterates over it.
     */
    public void setData(List<SchoolHdItem> items) {
        this.items = items;
        inflateView();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds every page view; items with a type other than 1 to 4 add an empty view.
     */
    private void inflateView() {
        // Old timers are cancelled before the views are rebuilt, so countdowns of discarded pages
        // stop updating their TimeShow objects.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        timers.clear();
        viewList.clear();
        // Views are built in index order, so positions in viewList match positions in items.
        for (int i = 0; i < items.size(); i++) {
            View view = getView(i);
            viewList.add(view);
        }
    }

    private View getView(int i) {
        View view = null;
        SchoolHdItem item = items.get(i);
        switch (item.type) {
            case TYPE_ONE:
                view = getRestrictView(i);
                break;
            case TYPE_TWO:
                view = getGroupBuyView(i);
                break;
            case TYPE_THREE:
                view = getPrizeView(i);
                break;
            case TYPE_FOUR:
                view = getFreeStudyView(i);
                break;
            default:
                view = new View(ct);
                break;
        }
        return view;
    }


    /**
     * The listener captures the item index. The item is then bound to the layout and pending
     * bindings run at once, so the view is filled before the pager shows it.
     */
    private void setOnclick(final int position, ViewDataBinding binding) {
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.onEvent("JiaXiaoDetail_Activity");
                Action action = getAction(position);
                ActionRouter.openAction(ct, action);
            }
        });

        binding.setVariable(5, items.get(position));
        binding.executePendingBindings();
    }

    /**
     * Reads jxid and infoid from the current extparam, which must be a DetailParams, then replaces
     * it on the item's own Action. The new params keep both ids, so a second tap reads them back
     * unchanged.
     */
    private Action getAction(int position) {
        Action action = items.get(position).action;
        DetailParams param = new DetailParams();
        param.detailType = "jx";
        param.jxid = ((DetailParams) action.extparam).jxid;
        param.infoid = ((DetailParams) action.extparam).infoid;
        param.isFromBanner = true;
        action.setExtparam(param);
        return action;
    }


    private View getPrizeView(int position) {
        SchoolHdPrizeBinding binding = SchoolHdPrizeBinding.inflate(mLayoutInflater);
        setOnclick(position, binding);
        return binding.getRoot();
    }

    private View getFreeStudyView(int position) {
        SchoolHdFreeStudyBinding binding = SchoolHdFreeStudyBinding.inflate(mLayoutInflater);
        setOnclick(position, binding);
        return binding.getRoot();
    }

    private View getGroupBuyView(int position) {
        SchoolHdGroupBuyBinding binding = SchoolHdGroupBuyBinding.inflate(mLayoutInflater);
        setOnclick(position, binding);
        // Strikes through the original price. setFlags replaces all of the paint's flags, not only
        // this one.
        binding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return binding.getRoot();
    }

    private View getRestrictView(int position) {
        SchoolHdRestrictBinding binding = SchoolHdRestrictBinding.inflate(mLayoutInflater);
        setOnclick(position, binding);
        SchoolHdItem item = items.get(position);
        binding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // showtime is taken as the number of seconds the countdown runs.
        startTimeShow(binding, item.showtime);
        return binding.getRoot();
    }

    private void startTimeShow(final SchoolHdRestrictBinding binding, String showTime) {
        // A missing or non-numeric value leaves 0, so no timer starts and the display stays at
        // zeros.
        long showtime = 0;
        try {
            showtime = Long.valueOf(showTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.debug("SchoolHdAdapter", "-----startTimeShow");
        // Zeros are bound first so the page shows a valid time before the first tick, and also
        // when no timer runs.
        final TimeShow timeShow = new TimeShow();
        timeShow.setDay("00");
        timeShow.setHour("00");
        timeShow.setMinute("00");
        timeShow.setSecond("00");
        binding.setTimeShow(timeShow);
        binding.executePendingBindings();
        final long finalShowtime = showtime;
        if (finalShowtime > 0) {
            // Ticks every second. The timer is cancelled when a later setData rebuilds the pages.
            CountDownTimer countDownTimer = new CountDownTimer(showtime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining milliseconds into fields. For example, 90061000 ms
                    // gives day 1, hour 1, minute 1 and second 1, each shown as "01". Values of 99
                    // days or more show as "99".
                    long day = millisUntilFinished / MILDAY;
                    if (day >= 99) {
                        timeShow.setDay("99");
                    } else if (day > 9 && day <= 99) {
                        timeShow.setDay(String.valueOf(day));
                    } else if (day <= 9) {
                        timeShow.setDay("0" + String.valueOf(day));
                    }
                    long hour = (millisUntilFinished - day * MILDAY) / MILHOUR;
                    if (hour > 9) {
                        timeShow.setHour(String.valueOf(hour));
                    } else {
                        timeShow.setHour("0" + String.valueOf(hour));
                    }
                    long minute = (millisUntilFinished - day * MILDAY - hour * MILHOUR)
                            / MILMINUTE;
                    if (minute > 9) {
                        timeShow.setMinute(String.valueOf(minute));
                    } else {
                        timeShow.setMinute("0" + String.valueOf(minute));
                    }
                    long second = (millisUntilFinished - day * MILDAY - hour * MILHOUR - minute
                            * MILMINUTE) / 1000;
                    if (second > 9) {
                        timeShow.setSecond(String.valueOf(second));
                    } else {
                        timeShow.setSecond("0" + String.valueOf(second));
                    }
                }

                @Override
                public void onFinish() {
                    timeShow.setDay("00");
                    timeShow.setHour("00");
                    timeShow.setMinute("00");
                    timeShow.setSecond("00");
                }
            };

            timers.add(countDownTimer);
            countDownTimer.start();
        }
    }

    /**
     * Milliseconds per day, hour and minute, used to split the remaining time.
     */
    public static final long MILDAY = 86400000;
    public static final long MILHOUR = 3600000;
    public static final long MILMINUTE = 60000;

    @Override
    public int getCount() {
        // Counts prebuilt views rather than items; inflateView keeps the two sizes equal.
        return viewList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view. It stays in viewList and is added again when the page returns.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager discard and re-request every page after notifyDataSetChanged, so views
        // from a new setData replace the old ones.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returns the same prebuilt view every time. A view can have only one parent, so
        // destroyItem must remove it before it is added again.
        View v = viewList.get(position);
        container.addView(v);
        return v;
    }
}
