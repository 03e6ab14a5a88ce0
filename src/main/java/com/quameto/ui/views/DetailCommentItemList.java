/*
 * Pairs an owning DetailCommentItem with a list of strings that starts out empty rather than null.
 */
package com.quameto.ui.views;

import java.util.ArrayList;

class DetailCommentItemList {

    final DetailCommentItem owner;

    ArrayList<String> items;

    DetailCommentItemList(DetailCommentItem owner) {
        this.owner = owner;

        items = new ArrayList<String>();
    }
}
