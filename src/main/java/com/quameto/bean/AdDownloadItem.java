/*
 * One entry of the AdDownloadList and busybox data lists: display texts and image addresses as
 * strings, plus nested Action, Tips and Clientlog objects. Values are set through setters and read
 * back unchanged, and toString builds a one-line summary.
 */
package com.quameto.bean;

public class AdDownloadItem {
    private Action action;
    private String alias;
    private String backgroundurl;
    private String code;
    private String desc;
    private String iconurl;
    private String itemname;
    /**
     * position is kept as text, not as a number.
     */
    private String position;
    private Tips tips;
    /**
     * clientlog has only a getter in this class, and nothing here assigns it.
     */
    private Clientlog clientlog;
    private String title;

    public Action getAction() {
        return action;
    }

    public String getAlias() {
        return alias;
    }

    public String getBackgroundurl() {
        return backgroundurl;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconurl() {
        return iconurl;
    }

    public String getItemname() {
        return itemname;
    }

    public String getPosition() {
        return position;
    }

    public Clientlog getClientlog() {
        return clientlog;
    }

    public Tips getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBackgroundurl(String backgroundurl) {
        this.backgroundurl = backgroundurl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTips(Tips tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * The summary covers desc, iconurl, itemname, position, tips, title, action and code, and
     * leaves out alias, backgroundurl and clientlog. String fields are quoted except code. Nested
     * objects print through their own toString, and a null field prints as null, for example
     * code=null.
     */
    @Override
    public String toString() {
        return "AdDownloadItem{" +
                "desc='" + desc + '\'' +
                ", iconurl='" + iconurl + '\'' +
                ", itemname='" + itemname + '\'' +
                ", position='" + position + '\'' +
                ", tips=" + tips +
                ", title='" + title + '\'' +
                ", action=" + action +
                ", code=" + code +
                '}';
    }
}
