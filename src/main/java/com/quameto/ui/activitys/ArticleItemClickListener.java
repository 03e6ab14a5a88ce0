/*
 * Routes a tap on an article row either to another article list or to an in-app web page, finding
 * the tapped article by its row position in the activity's articles list.
 */
package com.quameto.ui.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.Article;
import com.quameto.business.WebViewLauncher;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final ArticleListActivity activity;

    ArticleItemClickListener(ArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Three ids open a nested list instead of a page: id 609 loads list "316", while 641 and
        // 647 load the list with their own id, and each passes the article title along.
        switch (((Article) this.activity.articles.get(position)).getId()) {
            case 609:
                this.activity.goToArticleList("316", ((Article) this.activity.articles.get(position)).getTitle());
                return;
            case 641:
                this.activity.goToArticleList("641", ((Article) this.activity.articles.get(position)).getTitle());
                return;
            case 647:
                this.activity.goToArticleList("647", ((Article) this.activity.articles.get(position)).getTitle());
                return;
            // Any other id opens the article's URL in the local web view, titled with the article
            // title.
            default:
                WebViewLauncher.openLocalWebView(this.activity, ((Article) this.activity.articles.get(position)).getTitle(), ((Article) this.activity.articles.get(position)).getUrl());
                return;
        }
    }
}
