/*
 * Holds share fields under data: title, content, picture URL, target URL and a callback string,
 * all public and set directly.
 */
package com.quameto.bean.video;

public class WebToNativeShareInfo {
    public ShareInfo data;

    public static class ShareInfo {
        public String callback;
        public String content;
        public String picurl;
        public String title;
        public String url;
    }
}
