/*
 * Describes one page of entries through public fields: infolist, an invitation block, and the
 * paging values pageindex, pagesize and lastpage. In each InfolistEntity, bindaction carries a
 * BindExtparamEntity holding a coachid, next to a raw detailaction.
 */
package com.quameto.bean.supercoach;

import com.quameto.bean.Action;

import java.io.Serializable;
import java.util.List;

public class BindCoachList implements Serializable {
    public List<InfolistEntity> infolist;
    public InvitationEntity invitation;
    public boolean lastpage;
    public int pageindex;
    public int pagesize;

    public static class InfolistEntity {
        public Action<BindExtparamEntity> bindaction;
        /**
         * Uses the raw Action type, so no parameter type is checked at compile time for
         * detailaction.
         */
        public Action detailaction;
        public int infoid;
        public String jxname;
        public String mobile;
        public String name;
        public String picurl;
        public String stunum;

        public static class BindExtparamEntity implements Serializable {
            public int coachid;
        }
    }

    public static class InvitationEntity {
        public Action action;
    }
}
