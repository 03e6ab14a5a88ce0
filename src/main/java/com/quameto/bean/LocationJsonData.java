/*
 * Stores one saved entry. createTime comes from System.currentTimeMillis() in the constructor
 * rather than from the caller. There are no setters, so an entry cannot change after it is built;
 * making it again for the same id and type gives a new time.
 */
package com.quameto.bean;

/**
 * 本地收藏文件中的一条: id 和 type(收藏对象的类名)确定一条收藏, content 为对象的 json.
 */
public class LocationJsonData {
    private String id;
    private String type;
    private String content;
    private long createTime;

    public LocationJsonData(String id, String type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
        this.createTime = System.currentTimeMillis();
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
