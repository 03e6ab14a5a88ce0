/*
 * Public-field bean for a school promotion entry: image, total and current counts, display time,
 * type, prize name, an action and three price strings.
 */
package com.quameto.bean.school;

import com.quameto.bean.Action;
import com.quameto.b.request2.DetailParams;

public class SchoolHdItem {

    public String imageurl;
    public int totalcount;
    public int currentcount;
    public String showtime;
    public int type;
    public String prizename;

    public Action<DetailParams> action;
    public String diffprice;
    public String activityprice;
    public String normalprice;


}
