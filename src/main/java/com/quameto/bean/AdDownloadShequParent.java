/*
 * Holds the community home page data: groups, banners, topics and daily picks, each item carrying
 * the image and action used when it is tapped. The lists have no setters, so only code that writes
 * fields directly, such as a JSON parser, can fill them. A list the response omits stays null, so
 * check it before iterating. Group and topic actions take a CircleInfo2 as their parameter, while
 * the banner action is raw.
 */
package com.quameto.bean;

import com.quameto.b.request.CircleInfo2;
import com.quameto.bean.examgroup.CircleItemInfo;

import java.util.List;

/**
 * 社区首页的数据: 群组, 轮播图, 话题和每日精选. versionCode 记下写缓存时的应用版本.
 */
public class AdDownloadShequParent {
    /**
     * Only field with a setter, so it is the one value the app writes itself rather than reading
     * it from the response.
     */
    private int versionCode;
    private List<GrouplistEntity> grouplist;
    private List<BannerlistEntity> bannerlist;
    private List<TopiclistEntity> topiclist;
    /**
     * Reuses CircleItemInfo from the examgroup package instead of a nested entity.
     */
    private List<CircleItemInfo> dailysiftlist;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public List<GrouplistEntity> getGrouplist() {
        return grouplist;
    }

    public List<BannerlistEntity> getBannerlist() {
        return bannerlist;
    }

    public List<TopiclistEntity> getTopiclist() {
        return topiclist;
    }

    public List<CircleItemInfo> getDailysiftlist() {
        return dailysiftlist;
    }

    public static class GrouplistEntity {
        private Action<CircleInfo2> clickaction;
        private String groupimg;
        private int type;

        public Action<CircleInfo2> getClickaction() {
            return clickaction;
        }

        public String getGroupimg() {
            return groupimg;
        }

        public int getType() {
            return type;
        }
    }

    public static class BannerlistEntity {
        /**
         * Raw Action: the type of extparam is not fixed, so a reader must cast the parameter
         * itself.
         */
        private Action clickaction;
        private String bannerimg;

        public Action getClickaction() {
            return clickaction;
        }

        public String getBannerimg() {
            return bannerimg;
        }
    }

    public static class TopiclistEntity {
        /**
         * Parameter is a CircleInfo2, like the group click action.
         */
        private Action<CircleInfo2> topicaction;
        private String indeximg;

        public Action<CircleInfo2> getTopicaction() {
            return topicaction;
        }

        public String getIndeximg() {
            return indeximg;
        }
    }
}
