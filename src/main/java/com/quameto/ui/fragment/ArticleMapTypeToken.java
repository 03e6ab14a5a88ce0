/*
 * Gson type token that captures the generic type Map<String, Article>, keeping a reference to the
 * NaBenFragment that created it.
 */
package com.quameto.ui.fragment;

import com.quameto.bean.Article;

import java.util.Map;

class ArticleMapTypeToken extends  com.google.gson.reflect.TypeToken<Map<String, Article>> {
    final NaBenFragment fragment;
    ArticleMapTypeToken(NaBenFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
