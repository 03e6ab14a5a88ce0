/*
 * Response shape for apply-banner data. ApiBase is parameterised with ApplyBannerData, which holds
 * a code and a list of AdApplySchool banners with two titles, a style, an image URL and an Action
 * whose payload type is DetailParams.
 */
package com.quameto.bean.api;

import com.quameto.bean.Action;
import com.quameto.bean.ApiBase;
import com.quameto.b.request2.DetailParams;

import java.io.Serializable;
import java.util.List;

public class ApiBannerData extends ApiBase<ApiBannerData.ApplyBannerData>{

    public class ApplyBannerData{
        public String code;
        public List<AdApplySchool<DetailParams>> baomingbanner;
    }

    /**
     * The bound requires T to be Serializable, so DetailParams in baomingbanner must satisfy it
     * for this to compile.
     */
    public class AdApplySchool<T extends Serializable>{
        public String title1;
        public String title2;
        public String style;
        public String imageurl;
        public Action<T> action;
    } 
}
