/*
 * Lets a logged-in user start a post in this category, and sends anyone else to the login page.
 * The options come from DialogTextProvider entry 1, which is used for both the dialog title and
 * its items. The chosen item's text becomes a "textHint" extra unless it is "其它", and the category
 * id, name and type go along to GroupPostActivity.
 */
package com.quameto.mvp.activitys.examgroup;

import android.content.Intent;

import com.quameto.bean.DialogTextBean;
import com.quameto.common.DialogTextProvider;
import com.quameto.ui.activitys.examgroup.GroupPostActivity;
import com.quameto.ui.views.dialog.ListDialog;
import com.quameto.b.account.AccountManager;

import java.util.List;

public class WishFragment extends GroupListFragment {

    @Override
    protected void jumpToPostActivity() {
        //判断是否登陆，未登陆则跳转至登陆界面
        if (!AccountManager.getInstance(getContext()).checkLogin()) {
            AccountManager.getInstance(getContext()).openLoginPage();
        } else {
            // Only index 1 of the provider list is used, so it must hold at least two entries.
            final List<DialogTextBean> dialogTexts = DialogTextProvider.getDialogTexts(getActivity());
            new ListDialog.Builder(getContext()).setTitle(dialogTexts.get(1).getText()).setItems(dialogTexts.get(1).getList()).setOnItemClickListener(new ListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(getContext(), GroupPostActivity.class);
                    if (!dialogTexts.get(1).getList().get(position).getText().equals("其它")) {
                        intent.putExtra("textHint",
                                dialogTexts.get(1).getList().get(position).getText());
                    }
                    // The category fields inherited from GroupListFragment are passed through
                    // unchanged, whichever option was picked.
                    intent.putExtra("cateid",mCateID);
                    intent.putExtra("catename",mCateName);
                    intent.putExtra("catetype",mCateType);
                    startActivity(intent);
                }
            }).setCancelable(true).create().show();
        }
    }
}
