package com.quameto.mvp.activitys.examgroup;

import android.content.Intent;

import com.quameto.bean.DialogTextBean;
import com.quameto.common.DialogTextProvider;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.ui.activitys.examgroup.GroupPostActivity;
import com.quameto.ui.views.dialog.ListDialog;
import com.quameto.ui.views.examgroup.PastTopicItemView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description 说说类型fragment，重写点击以及数据处理方法
 */
public class ShuoShuoFragment extends GroupListFragment {
    /**
     * 获取请求类型（重写）
     */
    @Override
    protected void initArguments() {
        super.initArguments();
        // The "buttonType" argument selects the list type, defaulting to 1; only type 1 gets the
        // topic card in insertExtraData.
        mRequestType = getArguments().getInt("buttonType", 1);
    }

    @Override
    protected void jumpToPostActivity() {

        if(!AccountManager.getInstance(getContext()).checkLogin()){
            AccountManager.getInstance(getContext()).openLoginPage();
            return;
        }
        /**弹框事件*/
        final List<DialogTextBean>dialogTexts= DialogTextProvider.getDialogTexts(getActivity());
        // The prompts come from the first entry of the provider's texts. Picking one opens the
        // post screen with that text as a hint, except "其它", which opens it with no hint.
        new ListDialog.Builder(getContext())
                .setTitle(dialogTexts.get(0).getText())
                .setItems(dialogTexts.get(0).getList())
                .setOnItemClickListener(new ListDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent=new Intent(getContext(),GroupPostActivity.class);
                        if(!dialogTexts.get(0).getList().get(position).getText().equals("其它")){
                            intent.putExtra("textHint", dialogTexts.get(0).getList().get(position).getText());
                        }
                        intent.putExtra("cateid", mCateID);
                        intent.putExtra("catename",mCateName);
                        intent.putExtra("catetype", mCateType);
                        startActivity(intent);
                    }
                }).setCancelable(true).create().show();
    }

    @Override
    protected Map getMap() {
        //初始化请求参数
        Map<String, String> map = new HashMap<>();
        map.put("userid", AccountManager.getInstance(getContext()).getUserId());
        map.put("jxid", UserPrefs.getSchoolId(getContext()));
        map.put("cityid",UserPrefs.getCityId(getContext()));
        map.put("catetype",mCateType);
        // A refresh asks for page "1". Loading more asks for the stored page plus one, for example
        // 3 gives "4", and falls back to "1" when this request type has no stored info.
        if (isRefresh()) {
            map.put("pageindex", 1 + "");
        } else {
            if (getCircleInfo(mRequestType) != null) {
                map.put("pageindex", getCircleInfo(mRequestType).getPageindex() + 1 + "");
            }else{
                map.put("pageindex",1+"");
            }
        }
        map.put("pagesize", "10");
        // The category id and list type are added before the URL is set.
        addExtraGetParam(map);
        map.put("url", getTailUrl());
        return map;
    }

    /**
     * 添加额外参数
     */
    @Override
    protected void addExtraGetParam(Map<String, String> map) {
        map.put("cateid",mCateID);
        map.put("listtype",mRequestType+"");
    }

    @Override
    public void insertExtraData(com.quameto.ui.adatpers.circle.CircleAdapter mCircleAdapter) {
        if(getRequestType()==1 ){
            // Only for list type 1 with at least three items: the current topic card is placed at
            // position 3, after the first three entries.
            if(mCircleAdapter.getCount()>=3){
                if(getCircleInfo().getTopic()!=null) {
                    PastTopicItemView view = new PastTopicItemView(mContext, getCircleInfo().getTopic(), false, false);
                    mCircleAdapter.addItem(view, 3);
                }
            }
        }
    }
}
