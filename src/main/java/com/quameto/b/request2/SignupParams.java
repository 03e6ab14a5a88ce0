/*
 * Builds a sign-up submission for a detail item as a POST (method 1) to detail/<id>/signup/add.
 * The item's detailType goes into the query as type, and the form fields go into the body. Only
 * the two-argument constructor makes the request usable, because getModelClass reads detailParams
 * and getPostParams reads the context.
 */
package com.quameto.b.request2;

import android.content.Context;

import com.dortefen.android.lib.commons.StringUtil;
import com.quameto.util.TextHelper;
import com.quameto.dao.database.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class SignupParams extends BaseRequest {

    private DetailParams detailParams;
    private Context mContext;

    public SignupParams() {
        super();
    }

    public SignupParams(Context context, DetailParams detailParams) {
        this.detailParams = detailParams;
        mContext = context;
        // The path is fixed from the detail id at construction time, so changing detailParams.id
        // later does not update it.
        setTailUrl("detail/" + detailParams.id
                + "/signup/add");
    }

    private String sex = "";
    private String schoolaliasname = "";
    private String remark = "";
    private String name;
    private String sort;
    private String telephone;
    private String licensetype;

    @Override
    public Map<String, String> getModelClass() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", detailParams.detailType);
        return map;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public Map<String, String> getPostParams() {
        // Name, sort, telephone and licensetype are put into the body even when unset. Remark is
        // added only when non-empty, so its empty default leaves it out.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        if (!StringUtil.isEmpty((CharSequence) sex))
            params.put("sex", sex);
        params.put("sort", sort);
        params.put("telephone", telephone);
        params.put("licensetype", licensetype);
        if (!StringUtil.isEmpty((CharSequence) schoolaliasname))
            params.put("schoolaliasname", schoolaliasname);
        if (!StringUtil.isEmpty((CharSequence) remark))
            params.put("remark", remark);
        // Province and city ids are read from stored user prefs each time the body is built, and
        // each is sent only when TextHelper finds it not blank.
        String proId = UserPrefs.getProId(mContext);
        String cityId = UserPrefs.getCityId(mContext);
        if (!TextHelper.isBlank(proId)) {
            params.put("provinceid", proId);
        }
        if (!TextHelper.isBlank(cityId)) {
            params.put("cityid", cityId);
        }
        return params;
    }

    public void setSort(String bkType) {
        this.sort = bkType;
    }

    public void setTelephone(String phone) {
        this.telephone = phone;
    }

    public void setLicenseType(String licencetype) {
        this.licensetype = licencetype;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
