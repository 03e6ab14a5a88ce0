/*
 * One page of articles with an isLastPage flag kept as an int rather than a boolean. The articles
 * list is null until set and is stored and returned by reference.
 */
package com.quameto.bean;

import java.io.Serializable;
import java.util.List;

public class DriverNewsContent$ListEntity implements Serializable {
    private int isLastPage;
    private List<DriverNewsContent$ListEntity$ArticlesEntity> articles;

    public List<DriverNewsContent$ListEntity$ArticlesEntity> getArticles() {
        return articles;
    }

    public int getIsLastPage() {
        return isLastPage;
    }

    public void setArticles(List<DriverNewsContent$ListEntity$ArticlesEntity> articles) {
        this.articles = articles;
    }

    public void setIsLastPage(int isLastPage) {
        this.isLastPage = isLastPage;
    }

}
