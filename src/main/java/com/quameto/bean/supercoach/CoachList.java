package com.quameto.bean.supercoach;

import com.quameto.bean.Action;

import java.io.Serializable;
import java.util.List;

/**
 * Describes one page of listed entries plus two side blocks. The bind block holds an isbind flag,
 * a name, a picture and an action. The reg block holds an action and a notice. Paging uses
 * pageindex, pagesize and lastpage. All fields are public and are set directly.
 */
public class CoachList implements Serializable {
    public BindEntity bind;
    public List<InfolistEntity> infolist;
    public boolean lastpage;
    public int pageindex;
    public int pagesize;
    public RegEntity reg;

    public static class BindEntity {
        public Action action;
        public boolean isbind;
        public String name;
        public String picurl;
    }

    public static class InfolistEntity {
        public String baoming;
        public Action detailaction;
        public int infoid;
        public String jxname;
        /**
         * Each entry carries its own list of strings in lights, while money, youhui and baoming
         * stay strings exactly as set.
         */
        public List<String> lights;
        public String money;
        public String name;
        public String picurl;
        public String stunum;
        public String youhui;
    }

    public static class RegEntity {
        public Action action;
        public String notice;
    }
}
