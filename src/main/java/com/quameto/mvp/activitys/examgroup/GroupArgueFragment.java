/*
 * Shows one topic's detail: a header with cover, participation counts and, for debates, an
 * agree/disagree progress bar, followed by a paged list of posts. The topic's type drives
 * everything: 0 is a discussion and 1 is a debate that also shows the featured agree and disagree
 * articles at the top. showData stores the response and restyles the two floating buttons. It
 * fills the header before creating or extending the adapter, because the header step sets the
 * debate flag that every list item is built with. The buttons and onRootListener route users to
 * posting, replying or deleting, each gated by login.
 */
package com.quameto.mvp.activitys.examgroup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.analytics.Analytics;
import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.bean.examgroup.CircleItemInfoWrapper;
import com.quameto.bean.examgroup.TopicInfo;
import com.quameto.util.TextHelper;
import com.quameto.b.account.AccountManager;
import com.quameto.kmer.R;
import com.quameto.mvp.model.CircleTopicApi;
import com.quameto.ui.activitys.examgroup.GroupPostActivity;
import com.quameto.ui.adatpers.circle.AdapterItem;
import com.quameto.ui.adatpers.circle.CircleAdapter;
import com.quameto.ui.views.MTextView;
import com.quameto.ui.views.PKProgressBar;
import com.quameto.ui.views.examgroup.CircleItemDelegate;
import com.quameto.ui.views.examgroup.CommentActionMenu;

import java.util.HashMap;
import java.util.Map;

/**
 * 社区辩论详情页面
 */
public class GroupArgueFragment extends GroupListBaseFragment<TopicInfo> {


    /**
     * Passed as the "is_form_argue" extra so the post screen can tell it was opened from this
     * page.
     */
    public static final String FLAG_FROM_ARGUE = "from_argue";
    private String mInfoId;// 辩论详情的infoId
    private SimpleDraweeView argue_sdv_bg;
    private TextView tv_num;
    private PKProgressBar mProgressBar;
    private TextView argue_tv_header_left_top_tag;
    private TextView argue_tv_header_right_top_tag;
    private RelativeLayout rl_num;
    private LinearLayout ll_num;


    /**
     * Latest response. showButton, jumpToPostActivity and moveToTop read its topic type, so they
     * rely on showData having run.
     */
    private TopicInfo data;
    /**
     * Set to true once a debate header is shown and never reset. Every item delegate is built with
     * it.
     */
    private boolean isArgeeArgue;
    private CircleAdapter mAdapter;
    private boolean isLastPage;
    /**
     * Page number of the last response. Loading the next page pre-increments it.
     */
    private int mPageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.onEvent("Community", "topicPV");
        Analytics.onEvent("Community", "ListPagePV");
        Analytics.onEvent("Community", "totalPV");
    }

    @Override
    protected void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The topic id arrives under the "infoid" key. Without arguments it stays null and is
            // sent as the topicid.
            mInfoId = bundle.getString("infoid");
        }
    }

    @Override
    protected Map getMap() {
        Map map = new HashMap();
        map.put("userid", AccountManager.getInstance(getContext()).getUserId());
        map.put("topicid", mInfoId);
        // A refresh always requests page 1. Otherwise the next page after the last one received is
        // requested.
        if (isRefresh()) {
            map.put("pageindex", "1");
        } else {
            map.put("pageindex", getCurrentLoadPageIndex());
        }
        map.put("pagesize", "10");
        // The endpoint path travels inside the parameter map under "url".
        map.put("url", getTailUrl());
        return map;
    }

    private String getCurrentLoadPageIndex() {
        // Each call advances the counter, so it must run once per request. For example, after a
        // response with pageindex 2, the next load asks for 3.
        return String.valueOf(++mPageIndex);
    }


    @Override
    protected Class getApi() {
        return CircleTopicApi.class;
    }

    @Override
    public int resHeaderLayoutId() {
        return R.layout.argue_layout_head;
    }

    @Override
    public void addHeaderView(View view) {

        argue_sdv_bg = (SimpleDraweeView) view.findViewById(R.id.argue_sdv_bg);
        tv_num = (TextView) view.findViewById(R.id.tv_num);


        mProgressBar = (PKProgressBar) view.findViewById(R.id.argue_progress);
        // Configures a static, two-coloured bar: agree on the left and disagree on the right.
        mProgressBar.setIsAnim(false);
        mProgressBar.setPaintColor(R.color.pk_progress_line_back);
        mProgressBar.setBackcolor(false);
        mProgressBar.setFromtype(0);
        mProgressBar.setLeftPaintColor(R.color.argue_progress_yes);
        mProgressBar.setRightPaintColor(R.color.argue_progress_no);

        argue_tv_header_left_top_tag = (TextView) view.findViewById(R.id.argue_tv_header_left_top_tag);
        argue_tv_header_right_top_tag = (TextView) view.findViewById(R.id.argue_tv_header_right_top_tag);
        rl_num = (RelativeLayout) view.findViewById(R.id.rl_num);
        ll_num = (LinearLayout) view.findViewById(R.id.ll_num);
    }

    @Override
    public void showData(TopicInfo d) {
        // Skips responses that arrive after the host activity has gone or is closing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (d == null || d.topic == null) {
            return;
        }
        {
            if (d != null) {
                data = d;
                // data is assigned first because showButton reads it.
                showButton();
                isLastPage = d.lastpage;
                mPageIndex = d.pageindex;
                // Must run before the adapter is built or extended, since it sets isArgeeArgue,
                // which the new delegates capture.
                setHeader(d);
                if (mAdapter == null) {
                    mAdapter = buildAdapter(d);
                    setAdapter(mAdapter);
                } else {
                    if (isRefresh()) {
                        // A refresh empties the list, re-adds the debate's agree/disagree items
                        // for type 1, then adds the new page's posts. A non-refresh load only
                        // appends.
                        mAdapter.clear();
                        if (d.topic.type == 1) {
                            initDelegate(d, mAdapter);
                        }
                    }
                    addData(d, mAdapter);
                }
            }
            super.showData(d);
        }
    }

    public void setHeader(TopicInfo d) {
        try {
            // Prefers the full cover image and falls back to the plain cover when the full one is
            // empty.
            if (!TextHelper.isEmpty(d.topic.getAllcover())) {
                argue_sdv_bg.setImageURI(Uri.parse(d.topic.getAllcover()));
            } else {
                argue_sdv_bg.setImageURI(Uri.parse(d.topic.getCover()));
            }
            if (d.topic.type == 0) {
                rl_num.setVisibility(View.VISIBLE);
                ll_num.setVisibility(View.GONE);
                // The two numbers are added before the text is appended, e.g. 30 and 12 give
                // "42人参与讨论".
                tv_num.setText(d.topic.agreenumber + d.topic.disagreenumber + "人参与讨论");
            } else if (d.topic.type == 1) {
                isArgeeArgue = true;
                rl_num.setVisibility(View.GONE);
                ll_num.setVisibility(View.VISIBLE);
                argue_tv_header_left_top_tag.setText(getString(R.string.agree_fover_count, d.topic.agreenumber));
                argue_tv_header_right_top_tag.setText(getString(R.string.disagree_fover_count, d.topic.disagreenumber));
                float total = d.topic.disagreenumber + d.topic.agreenumber;
                // Float division: 30 agree and 10 disagree give 0.75, so the progress is 75. With
                // both at zero the result is NaN, and the int cast turns it into 0.
                float per = d.topic.agreenumber / total;

                int p = (int) (per * 100);
                mProgressBar.setProgress(p);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private CircleAdapter buildAdapter(TopicInfo d) {
        // Debate topics get their agree/disagree items first, so these sit at the head of the list
        // ahead of the posts.
        CircleAdapter adapter = new CircleAdapter(2);
        if (d.topic.type == 1) {
            initDelegate(d, adapter);
        }
        addData(d, adapter);
        return adapter;
    }

    private void addData(TopicInfo d, CircleAdapter adapter) {
        // A missing article list adds nothing.
        if (d.topicarticles != null) {
            int count = d.topicarticles.size();
            for (int i = 0; i < count; i++) {
                CircleItemInfo articleBean = d.topicarticles.get(i);
                CircleItemDelegate delegate = new CircleItemDelegate(getActivity(), articleBean, false, false, isArgeeArgue, onRootListener);
                adapter.addItem(delegate);
            }
        }
    }


    private void initDelegate(TopicInfo d, CircleAdapter adapter) {
        if (d.agreearticle != null) {
            // Each featured article is linked to its topic before being wrapped. The two boolean
            // flags mark the delegate as the agree or the disagree item.
            d.agreearticle.setTopic(d.topic);
            CircleItemDelegate headerViewDelegate = new CircleItemDelegate(getActivity(), d.agreearticle, true, false, isArgeeArgue, onRootListener);
            adapter.addItem(headerViewDelegate);
        }
        if (d.disagreearticle != null) {
            d.disagreearticle.setTopic(d.topic);
            CircleItemDelegate headerViewDelegate = new CircleItemDelegate(getActivity(), d.disagreearticle, false, true, isArgeeArgue, onRootListener);
            adapter.addItem(headerViewDelegate);
        }
    }

    protected String getTailUrl() {
        return "topic/index";
    }


    @Override
    public boolean isLastPage() {
        // Returns true while more pages remain. Callers pass it straight to setHasMore.
        return !isLastPage;
    }


    @Override
    public void onPostBack(CircleItemInfoWrapper wrapper) {
        CircleItemInfo articleBean = wrapper.getAriticle();
        if (articleBean != null && mAdapter != null) {
            CircleItemDelegate delegate = new CircleItemDelegate(getActivity(), articleBean, false, false, isArgeeArgue, onRootListener);
            int count = mAdapter.getCount();
            int pos = 0;
            // 新帖插入到开头的同意/反对项之后
            if (count > 0) {
                // Scans at most the first three items and stops at the first one that is not an
                // agree/disagree delegate. For example, with [agree, disagree, post] the new post
                // goes in at index 2, and in an empty list at 0.
                for (int i = 0; i < 3 && i < count; i++) {
                    AdapterItem item = mAdapter.getAdapterItem(i);
                    if (!(item instanceof CircleItemDelegate)) {
                        break;
                    }
                    CircleItemDelegate delegate1 = (CircleItemDelegate) item;
                    boolean flag = (delegate1.isAgreeArticle() || delegate1.isDisagreeArticle());
                    if (!flag) {
                        break;
                    }

                    pos = i + 1;
                }
            }

            mAdapter.addItem(delegate, pos);
        }
        // Recomputes the "has more" flag even when nothing was inserted.
        listView.getPullableView().setHasMore(isLastPage());
    }


    @Override
    protected void jumpToPostActivity() {
        // In a discussion, the post button posts with topictype 2; in a debate it posts with
        // topictype 0. Other types do nothing.
        if (data.topic.type == 0) {
            this.postArgue(2);
        } else if (data.topic.type == 1) {
            this.postArgue(0);
        }
    }

    @Override
    public void moveToTop() {
        if (data.topic.type == 0) {
            super.moveToTop();
        } else if (data.topic.type == 1) {
            // In a debate the top button posts with topictype 1 instead of scrolling to the top.
            // Other types do nothing here.
            postArgue(1);
            Analytics.onEvent("Community", "totalNotes");
            Analytics.onEvent("Community", "totalPV");
        }
    }

    private void postArgue(int type) {
        // When not logged in, only the login page opens and the post screen is not started.
        if (!AccountManager.getInstance(mContext).checkLogin()) {
            AccountManager.getInstance(mContext).openLoginPage();
        } else {
            Intent intent = new Intent(mContext, GroupPostActivity.class);
            intent.putExtra("topictype", type);
            intent.putExtra("topicid", mInfoId);
            intent.putExtra("is_form_argue", FLAG_FROM_ARGUE);
            startActivity(intent);
        }
    }

    public void showButton() {
        if (data.topic.type == 0) { // 讨论区
            tv_top.setBackgroundResource(R.drawable.circle_gotop);
            tv_post.setBackgroundResource(R.drawable.argue_shape_circle_participate);
            tv_post.setTextColor(getResources().getColor(R.color.white));
            tv_post.setText("参与");
        } else if (data.topic.type == 1) { // 辩论区
            // In a debate the two buttons become the "同意" (top) and "反对" (post) choices, with
            // green and red backgrounds.
            tv_top.setText("同意");
            tv_post.setText("反对");
            tv_post.setTextColor(getResources().getColor(R.color.ffff0000));
            tv_top.setBackgroundResource(R.drawable.argue_shape_circle_green);
            tv_post.setBackgroundResource(R.drawable.argue_shape_circle_red);
        }
    }


    CommentActionMenu.OnRootListener onRootListener = new CommentActionMenu.OnRootListener() {
        @Override
        public void onRootClick(CommentActionMenu.OnMenuItemSelectListener listener, Object tag) {
            try {
                // Keeps the menu's listener in the inherited field before any branching.
                onTouchListener1 = listener;
                // A null tag means the article itself was tapped. Clearing the hint and tag makes
                // the next comment a top-level one, and the input panel toggles: it hides if
                // visible and shows if gone.
                if (tag == null) {
                    if (!AccountManager.getInstance(getActivity()).checkLogin()) {
                        AccountManager.getInstance(getActivity()).openLoginPage();
                    } else {
                        et_comment.setHint("");
                        tv_comment.setTag(null);
                        setInputVisibleAndShowKeybord(rl_add.getVisibility() != View.GONE ? false : true);
                    }
                } else if (tag instanceof MTextView) {
                    CircleCommentInfo.CommentareaEntity.CommentItem comment = (CircleCommentInfo.CommentareaEntity.CommentItem) ((MTextView) tag).getTag();
                    // Tapping one's own comment offers deletion. This check comes before the login
                    // check.
                    if (comment.getUserid().equals(AccountManager.getInstance(getContext()).getUserId())) {
                        showDelete(comment.getId());
                    } else {
                        if (!AccountManager.getInstance(getContext()).checkLogin()) {
                            AccountManager.getInstance(getContext()).openLoginPage();
                        } else {
                            et_comment.setHint("回复" + comment.getNickname() + ":");
                            // Storing the comment on the send button marks the next submission as
                            // a reply to it.
                            tv_comment.setTag(comment);
                            setInputVisibleAndShowKeybord(true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
