package com.quameto.bean.video;

import com.quameto.bean.collect.Collectable;

public class JsShareInfo implements Collectable {
    public ShareInfo data;
    public String id;
    public int showShareButton;

    public class ShareInfo {
        public int articleType;
        public String content;
        public String picurl;
        public String title;
        public String url;
    }

    // Falls back to the shared page's URL when no id is set.
    @Override
    public String getID() {
        // When id is null, data must be non-null or this throws NullPointerException; an empty id
        // is returned unchanged.
        return this.id == null ? this.data.url : this.id;
    }
}
