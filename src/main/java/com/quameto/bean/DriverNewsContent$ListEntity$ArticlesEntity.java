/*
 * Serializable article entry with public fields. cmmtNum, imgNum, pv and ctime are held as
 * strings, and useraction is a raw Action.
 */
package com.quameto.bean;

import java.io.Serializable;
import java.util.List;

public class DriverNewsContent$ListEntity$ArticlesEntity implements Serializable {
    public List<String> imgages;
    public String articleId;
    public String channelId;
    public String cmmtNum;
    public String ctime;
    public String imgNum;
    public String pv;
    public String title;
    public Action useraction;
}
