/*
 * Response wrapper for a mixed ad slot. The result holds a list of entries, each with a type,
 * title, picture and Action; every field is read-only.
 */
package com.quameto.bean.banner;

import com.quameto.bean.Action;
import com.quameto.bean.ApiBase;

import java.util.List;

/**
 * 混合广告位的返回.
 */
public class MixedAdBean extends ApiBase<MixedAdBean.ResultEntity> {

    public static class ResultEntity {
        private List<DataEntity> data;

        public List<DataEntity> getData() {
            return data;
        }

        public static class DataEntity {
            /**
             * Free-form type string; no values are defined or checked here.
             */
            private String type;
            private String title;
            private String pic;
            /**
             * Raw Action with no payload type argument, unlike the typed actions in other beans.
             */
            private Action action;

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public Action getAction() {
                return action;
            }
        }
    }
}
