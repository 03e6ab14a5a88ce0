package com.quameto.bean.collect;

/**
 * 可收藏的数据. 收藏文件中以类名和 getID() 区分.
 */
public interface Collectable {
    /**
     * Must stay stable per object, since class name plus ID identifies a saved item.
     */
    String getID();
}
