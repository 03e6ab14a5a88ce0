/*
 * Serializable data for a topic page: the current topic, past topics, the lead article for the
 * agree side and for the disagree side, a page of topic articles, and paging state. Page size is a
 * string, while the index is an int. A flag marks the last page.
 */
package com.quameto.bean.examgroup;

import com.quameto.bean.Action;

import java.io.Serializable;
import java.util.List;

public class TopicInfo implements Serializable{




    public Topic topic;
    public List<Topic> pasttopic;
    public CircleItemInfo agreearticle;
    public CircleItemInfo disagreearticle;
    public List<CircleItemInfo> topicarticles;
    public int pageindex;
    public String pagesize;
    public boolean lastpage;
    public static class Topic implements Serializable{
        public String topicid;
        public String cover;
        public String title;
        public String subtitle;

        public int type;
        public String participants;
        public int disagreenumber;
        public int agreenumber;

        public Action topicaction;
        public Extparam extparam;

        /**
         * Unlike the other Topic fields, allcover is private and is reached only through its
         * accessors. cover is public and also has accessors.
         */
        private String allcover;

        public String getAllcover() {
            return allcover;
        }

        public void setAllcover(String allcover) {
            this.allcover = allcover;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }

    /**
     * Non-static, so each instance holds a hidden reference to an enclosing TopicInfo, which Java
     * serialization writes along with it.
     */
    public class Extparam implements Serializable{
        public String infoid;
    }





}
