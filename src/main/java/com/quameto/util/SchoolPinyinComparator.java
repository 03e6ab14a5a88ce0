/*
 * Orders School objects by pinyin, placing "#" entries first and comparing the rest
 * case-insensitively.
 */
package com.quameto.util;

import com.quameto.bean.School;

import java.util.Comparator;

public class SchoolPinyinComparator implements Comparator<Object>
{
    public int comparePinyin(School entityA, School entityB)
    {
        //按照中文拼音升序排序
        String a = entityA.getPinyin();//拼音，例如:haozhongguo
        String b = entityB.getPinyin();//拼音，例如:zhongguo
        // For a="beijing" and b="#" this returns 1, so "#" sorts ahead; two "#" entries reach
        // compareTo and tie at 0.
        if (b.equals("#") && !a.equals("#"))
        {
            return 1;
        }
        if (a.equals("#") && !b.equals("#"))
        {
            return -1;
        }
        return a.toLowerCase().compareTo(b.toLowerCase());
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        // Arguments that are not School throw ClassCastException.
        School entityA = (School) lhs;
        School entityB = (School) rhs;
        return comparePinyin(entityA, entityB);
    }

}
