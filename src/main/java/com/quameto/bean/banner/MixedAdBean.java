package com.quameto.bean.banner;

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
            private String type;

            public String getType() {
                return type;
            }
        }
    }
}
