/*
 * Plain public-field holder for the home "my coach" entry: bind flag, name, avatar, two toast
 * texts and two Actions.
 */
package com.quameto.bean.supercoach;

import com.quameto.bean.Action;

/**
 * 首页"我的教练"入口: 是否已绑定教练, 教练的名字和头像, 提示文字和点击动作.
 */
public class CoachIndex {
    public boolean isbind;
    public String name;
    public String picurl;
    public String coachtoast;
    public String listtoast;
    public Action coachaction;
    public Action bindaction;
}
