/*
 * Response model whose payload, ClassTypeDetail, holds an info block and an empty other block.
 * Every type below is a public non-static inner class with public fields, so each instance is tied
 * to an instance of its enclosing class. Prices, fees and times are all stored as strings. The
 * only primitives are the isyouhui flag and the activity counts and type.
 */
package com.quameto.mvp.model.bean;

import com.quameto.bean.ApiBase;

public class ApiClassTypeDetail extends ApiBase<ApiClassTypeDetail.ClassTypeDetail>{
    public class ClassTypeDetail{
        public InfoEntity info;
        public OtherEntity other;
        /**
         * Declares no fields, so none of the content in the other block is kept.
         */
        public class OtherEntity{

        }
        public class InfoEntity{
            public ActivityInfoEntity activity;
            public String bkfeek1;
            public String bkfeek2;
            public String mnfeek2;
            public String bkfeek3;
            public String bkfeek4;
            public String mnfeek3;
            public String classtimk2;
            public String classtimk3;
            public String ctdk2;
            public String ctdk3;
            public String cartype;
            public String naben;
            public String name;
            public String infoid;
            public String normalprice;
            public String youhuiprice;
            public String diffprice;
            public String jiesong;
            public String licensefee;
            public String licensetype;
            public String tags;
            public String shctime;
            /**
             * The only boolean in InfoEntity; it stays false when not filled.
             */
            public boolean isyouhui;

            public JxinfoEntity jxinfo;
            public ShareInfoEntity shareinfo;

            public class ShareInfoEntity{
                public String sharetitle;
                public String sharetxt;
                public String shareurl;
            }
            public class JxinfoEntity{
                public String jxid;
                public String name;
                public String phone;
            }
            public class ActivityInfoEntity{
                /**
                 * Plain ints that stay 0 when not filled.
                 */
                public int currentcount;
                public int totalcount;
                public String prizename;
                public String normalprice;
                public String activityprice;
                public String diffprice;
                public String imageurl;
                public String showtime;
                public int type;
            }

        }
    }
}
