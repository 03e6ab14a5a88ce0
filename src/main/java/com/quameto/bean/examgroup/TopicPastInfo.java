/*
 * One page of past topics, with the page index and last-page flag as public fields.
 */
package com.quameto.bean.examgroup;

import java.util.List;

/**
 * 往期话题的一页.
 */
public class TopicPastInfo {
    public boolean lastpage;
    public int pageindex;
    public List<TopicInfo.Topic> pasttopic;
}
