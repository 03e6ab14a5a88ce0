/*
 * Groups the EventBus event types passed between pages. Most carry no data and signal only by
 * their class, so a subscriber reacts to which type it receives.
 */
package com.quameto.mvp.model;

/**
 * 通过 EventBus 在页面间传递的事件.
 */
public class CommentEvents {

    /** 社区首页需要刷新 */
    public static class RefreshEvent {
    }

    /** 社区分类变了 */
    public static class CategoryChangedEvent {
    }

    /** 广告位需要刷新 */
    public static class BannerRefreshEvent {
    }

    /** 买车页需要重新加载 */
    public static class CarBuyingReloadEvent {
    }

    /** 点了热门品牌 */
    public static class HotBrandClickEvent {
    }

    /** 结束考前准备页 */
    public static class FinishEvent {
    }

    /** 评论被删除 */
    public static class CommentDeletedEvent {
    }

    /** 评论列表需要刷新 */
    public static class CommentRefreshEvent {
    }

    /** 考试科目或车型变了 */
    public static class ExamChangedEvent {
    }

    /** 成绩需要刷新 */
    public static class ScoreRefreshEvent {
        /**
         * The only data this event carries, set once in the constructor.
         */
        public final boolean refresh;

        public ScoreRefreshEvent(boolean refresh) {
            this.refresh = refresh;
        }
    }

    /** 会话区的显示或隐藏 */
    public static class ConversationVisibilityEvent {
        /**
         * Visibility value and count travel together so the subscriber gets both in one event.
         */
        public final int visibility;
        public final int count;

        public ConversationVisibilityEvent(int visibility, int count) {
            this.visibility = visibility;
            this.count = count;
        }
    }
}
