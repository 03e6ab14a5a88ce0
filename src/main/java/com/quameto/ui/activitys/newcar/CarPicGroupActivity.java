/*
 * Loads a car line's pictures grouped into six categories and shows each one as a grid preview
 * with a count and a "more" link. initViews reads the PicType extra, binds every view and requests
 * "line/<lineid>/pic". onReceiveData then fills each category with the same rule. A category whose
 * list is null or empty is hidden as a whole. Otherwise its count is parsed from the server's
 * string, its more link stays active only above six pictures, and the link and the grid items pass
 * the category's type id, name and count to their listeners.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quameto.api.pic.PicType;
import com.quameto.b.request.Request;
import com.quameto.b.request2.ParamSignedRequest;
import com.quameto.bean.newcar.CarPicGroup;
import com.quameto.bean.newcar.CarPicGroup.AppearanceEntity;
import com.quameto.bean.newcar.CarPicGroup.EvaluatingEntity;
import com.quameto.bean.newcar.CarPicGroup.ImportantEntity;
import com.quameto.bean.newcar.CarPicGroup.OtherEntity;
import com.quameto.bean.newcar.CarPicGroup.SeatEntity;
import com.quameto.bean.newcar.CarPicGroup.SteeringEntity;
import com.quameto.kmer.R;
import com.quameto.ui.activitys.BaseNetWorkActivity;
import com.quameto.ui.adatpers.dealer.CarPicAdapter;
import com.quameto.ui.views.NoScrollGridView;

import java.util.List;

public class CarPicGroupActivity extends BaseNetWorkActivity<CarPicGroup, ParamSignedRequest> {
    /**
     * Request params built once in initViews and passed to updateData.
     */
    private ParamSignedRequest carSimpleNetParams;
    private NoScrollGridView grid_waiguan;
    private NoScrollGridView grid_zuoyi;
    private NoScrollGridView grid_zhongkong;
    private NoScrollGridView grid_tedian;
    private NoScrollGridView grid_other;
    private NoScrollGridView grid_pince;
    private TextView waiguan_count;
    private TextView zuoyi_count;
    private TextView zhongkong_count;
    private TextView tedian_count;
    private TextView pince_count;
    private TextView other_count;
    private TextView waiguan_more;
    private TextView zuoyi_more;
    private TextView zhongkong_more;
    private TextView tedian_more;
    private TextView pince_more;
    private TextView other_more;
    /**
     * Key strings for intent extras. CarPicDetail reads an extra with this same name and forwards
     * it to XunShiJiaActivity.
     */
    public static final String CHEXI_INTENT_ENTITY = "CHEXI_INTENT_ENTITY";
    public static final String CHEXING_INTENT_ENTITY = "CHEXING_INTENT_ENTITY";
    Intent mIntent;
    PicType picListParams;

    @Override
    protected int getContentResId() {
        return R.layout.activity_newcar_pic_group;
    }

    @Override
    protected Request<CarPicGroup, ParamSignedRequest> getNetWorkModel() {
        return new CarPicGroupRequest(this, this);
    }

    @Override
    protected String getSubTitle() {
        return "图片列表";
    }

    @Override
    protected void initViews() {
        mIntent = getIntent();
        // This extra must be present, because getLineid is called on it below without a null
        // check.
        picListParams = (PicType) mIntent.getSerializableExtra("INTENT_ENTITY");
        waiguan_count = (TextView) findViewById(R.id.waiguan_count);
        zuoyi_count = (TextView) findViewById(R.id.zuoyi_count);
        zhongkong_count = (TextView) findViewById(R.id.zhongkong_count);
        tedian_count = (TextView) findViewById(R.id.tedian_count);
        pince_count = (TextView) findViewById(R.id.pince_count);
        other_count = (TextView) findViewById(R.id.other_count);

        waiguan_more = (TextView) findViewById(R.id.waiguan_more);
        zuoyi_more = (TextView) findViewById(R.id.zuoyin_more);
        zhongkong_more = (TextView) findViewById(R.id.zhongkong_more);
        tedian_more = (TextView) findViewById(R.id.tedian_more);
        pince_more = (TextView) findViewById(R.id.pince_more);
        other_more = (TextView) findViewById(R.id.other_more);

        grid_waiguan = (NoScrollGridView) findViewById(R.id.grid_waiguan);
        grid_zuoyi = (NoScrollGridView) findViewById(R.id.grid_zuoyi);
        grid_tedian = (NoScrollGridView) findViewById(R.id.grid_tedian);
        grid_zhongkong = (NoScrollGridView) findViewById(R.id.grid_zhongkong);
        grid_pince = (NoScrollGridView) findViewById(R.id.grid_pince);
        grid_other = (NoScrollGridView) findViewById(R.id.grid_other);

        // The tail URL embeds the line id, so line id 123 gives "line/123/pic".
        carSimpleNetParams = new CarPicGroupParams(this);
        carSimpleNetParams.setTailUrl("line/" + picListParams.getLineid() + "/pic");
        updateData(carSimpleNetParams);
    }

    @Override
    public void onReceiveData(CarPicGroup data) {
        // Every category object in data must be non-null, because getList is called on it
        // directly. Only its list may be null or empty.
        AppearanceEntity appearance = data.getAppearance();
        // The list holds the preview pictures for the grid. The full category size comes
        // separately from getNum.
        List<String> ne = appearance.getList();
        // 外观
        if (null != ne && !ne.isEmpty()) {

            // getNum must be a decimal integer string. Otherwise parseInt throws
            // NumberFormatException and none of the later categories get filled.
            int picCount = Integer.parseInt(appearance.getNum());
            // Example: num "12" keeps the more link and gives it a listener that carries 12. Num
            // "4" hides the link, and so does exactly 6.
            if (picCount > 6) {
                waiguan_more.setOnClickListener(new CarPicGroupOnClickListener(this, appearance.getTypeId(), appearance.getName(), picCount));
            } else {
                waiguan_more.setVisibility(View.GONE);
            }
            // Appearance and seat print the raw getNum string here. The later categories print the
            // parsed picCount instead.
            waiguan_count.setText(appearance.getNum() + "张");
            // Each category gets its own CarPicAdapter over its preview list. The item listener
            // receives that same list along with the full count.
            CarPicAdapter adpater = new CarPicAdapter(this, ne);
            grid_waiguan.setAdapter(adpater);
            grid_waiguan.setOnItemClickListener(new CarPicGroupGridItemListener(this, appearance.getTypeId(), appearance.getName(), picCount, appearance.getList()));
        } else {
            // Hides the group container, not just the grid, when the category has no pictures.
            findViewById(R.id.group_waiguan).setVisibility(View.GONE);
        }

        // 座椅
        SeatEntity seat = data.getSeat();
        // Seat follows the appearance pattern step for step, with its own views and group id.
        List<String> seatList = seat.getList();
        if (null != seatList && !seatList.isEmpty()) {
            // As above, a non-numeric num throws here and skips every category after it.
            int picCount = Integer.parseInt(seat.getNum());
            if (picCount > 6) {
                zuoyi_more.setOnClickListener(new CarPicGroupOnClickListener(this, seat.getTypeId(), seat.getName(), picCount));
            } else {
                zuoyi_more.setVisibility(View.GONE);
            }
            zuoyi_count.setText(seat.getNum() + "张");
            CarPicAdapter adpater = new CarPicAdapter(this, seatList);
            grid_zuoyi.setAdapter(adpater);
            grid_zuoyi.setOnItemClickListener(new CarPicGroupGridItemListener(this, seat.getTypeId(), seat.getName(), picCount, seat.getList()));
        } else {
            findViewById(R.id.group_zuoyi).setVisibility(View.GONE);
        }
        // 中控
        SteeringEntity steering = data.getSteering();
        // From here on the count label is set after the grid, using the parsed picCount. Order
        // does not matter, because the label and the grid are separate views.
        List<String> steeringList = steering.getList();
        if (null != steeringList && !steeringList.isEmpty()) {
            int picCount = Integer.parseInt(steering.getNum());
            if (picCount > 6) {
                zhongkong_more.setOnClickListener(new CarPicGroupOnClickListener(this, steering.getTypeId(), steering.getName(), picCount));
            } else {
                zhongkong_more.setVisibility(View.GONE);
            }
            CarPicAdapter adpater = new CarPicAdapter(this, steeringList);
            grid_zhongkong.setAdapter(adpater);
            grid_zhongkong.setOnItemClickListener(new CarPicGroupGridItemListener(this, steering.getTypeId(), steering.getName(), picCount, steering.getList()));
            zhongkong_count.setText(picCount + "张");
        } else {
            findViewById(R.id.group_zhongkong).setVisibility(View.GONE);
        }
        // 特点
        ImportantEntity important = data.getImportant();
        // Same pattern, using the tedian views and the group_tedian container.
        List<String> importantList = important.getList();
        if (null != importantList && !importantList.isEmpty()) {
            int picCount = Integer.parseInt(important.getNum());
            if (picCount > 6) {
                tedian_more.setOnClickListener(new CarPicGroupOnClickListener(this, important.getTypeId(), important.getName(), picCount));
            } else {
                tedian_more.setVisibility(View.GONE);
            }
            CarPicAdapter adpater = new CarPicAdapter(this, importantList);
            grid_tedian.setAdapter(adpater);
            grid_tedian.setOnItemClickListener(new CarPicGroupGridItemListener(this, important.getTypeId(), important.getName(), picCount, important.getList()));
            tedian_count.setText(picCount + "张");
        } else {
            findViewById(R.id.group_tedian).setVisibility(View.GONE);
        }
        // 评测
        EvaluatingEntity evaluating = data.getEvaluating();
        // Same pattern, using the pince views and the group_pince container.
        List<String> evaluatingList = evaluating.getList();
        if (null != evaluatingList && !evaluatingList.isEmpty()) {
            int picCount = Integer.parseInt(evaluating.getNum());
            if (picCount > 6) {
                pince_more.setOnClickListener(new CarPicGroupOnClickListener(this, evaluating.getTypeId(), evaluating.getName(), picCount));
            } else {
                pince_more.setVisibility(View.GONE);
            }
            pince_count.setText(picCount + "张");
            CarPicAdapter adpater = new CarPicAdapter(this, evaluatingList);
            grid_pince.setAdapter(adpater);
            grid_pince.setOnItemClickListener(new CarPicGroupGridItemListener(this, evaluating.getTypeId(), evaluating.getName(), picCount, evaluating.getList()));
        } else {
            findViewById(R.id.group_pince).setVisibility(View.GONE);
        }
        // 其它
        OtherEntity other = data.getOther();
        // Last category. It follows the same rule, and its empty case hides group_other.
        List<String> otherList = other.getList();
        if (null != otherList && !otherList.isEmpty()) {
            int picCount = Integer.parseInt(other.getNum());
            if (picCount > 6) {
                other_more.setOnClickListener(new CarPicGroupOnClickListener(this, other.getTypeId(), other.getName(), picCount));
            } else {
                other_more.setVisibility(View.GONE);
            }
            other_count.setText(picCount + "张");
            CarPicAdapter adpater = new CarPicAdapter(this, otherList);
            grid_other.setAdapter(adpater);
            grid_other.setOnItemClickListener(new CarPicGroupGridItemListener(this, other.getTypeId(), other.getName(), picCount, other.getList()));
        } else {
            findViewById(R.id.group_other).setVisibility(View.GONE);
        }
    }

}
