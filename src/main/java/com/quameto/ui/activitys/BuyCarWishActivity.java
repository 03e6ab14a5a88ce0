/*
 * Collects a car-buying wish list and sends it. The user picks up to three car types on a separate
 * selection screen and fills in a name, phone number and gender. Each row's add button opens the
 * selection screen for a result, using that row's request code. onActivityResult reads the chosen
 * type, validInfo rejects a type already held in any slot, progress stores it in the row's slot,
 * and invalidateUI fills in that row's details. The infos array and the items holders share row
 * indexes, and submit validates the form before posting each complete type as its own save
 * request.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.BaseActivity;
import com.quameto.R;
import com.quameto.util.TextHelper;
import com.quameto.b.request2.BaseRequest;
import com.quameto.bean.driveandprice.SubmitCarTypeInfo;
import com.quameto.ui.activitys.driveandprice.SelectCarBrand;
import com.dortefen.android.lib.commons.StringUtil;
import com.dortefen.android.lib.commons.ToastUtil;

public class BuyCarWishActivity extends BaseActivity{

    /**
     * Holds the chosen car type for each row, with the same index as items. The array stays null
     * until the first result arrives, and each slot stays null until its row gets a type.
     */
    private SubmitCarTypeInfo[] infos;

    /**
     * Request codes run opposite to row order: code 2 is row 0, code 1 is row 1 and code 0 is row
     * 2.
     */
    private final int REQUEST_ITEM_FIRST = 2;

    private final int REQUEST_ITEM_SECOND = 1;

    private final int REQUEST_ITEM_THIRD = 0;

    /**
     * Both status codes are negative, so validInfo can also return a slot index from 0 to 2
     * without a clash.
     */
    private final int INVALID_INFO = -1;

    private final int VALID_INFO = -2;

    private CarTypeItemHolder[] items;

    /**
     * The order of these ids fixes each row's index in items and infos.
     */
    private int[] itemIds = new int[]{R.id.item_1, R.id.item_2, R.id.item_3};

    private RadioGroup genders_rg;

    private EditText userNeme_tv, telephone_tv;

    /**
     * genders stays null until a radio button is checked, and checkUserInfo treats null as no
     * gender chosen.
     */
    String userName, telephone, genders;

    /**
     * Set to true once submit has sent at least one request.
     */
    boolean mPostInfoOk;

    boolean isSuccessToasted = false;

    boolean isFailureToasted = false;

    @Override
    protected int getContentResId() {
        return R.layout.buycar_wish;
    }

    @Override
    protected String getSubTitle() {
        return "购车许愿单";
    }

    @Override
    protected void afterOnCreate() {
        // One holder is created per row id, so items has three entries and the code below can
        // address items[0] to items[2] directly.
        items = new CarTypeItemHolder[itemIds.length];
        for(int i = 0; i < itemIds.length; i++) {
            items[i] = new CarTypeItemHolder();
            items[i].itemView = findViewById(itemIds[i]);
        }

        // Each row gets its own color marker on its number label and an add button that opens the
        // selection screen with that row's request code.
        items[0].addButton = (TextView) items[0].itemView.findViewById(R.id.add_car_type_localtion);
        ((TextView)items[0].itemView.findViewById(R.id.car_type_number)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.item_color_01, 0, 0, 0);
        items[0].addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCarType(REQUEST_ITEM_FIRST);
            }
        });
        items[1].addButton = (TextView) items[1].itemView.findViewById(R.id.add_car_type_localtion);
        ((TextView)items[1].itemView.findViewById(R.id.car_type_number)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.item_color_02, 0, 0, 0);
        items[1].addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCarType(REQUEST_ITEM_SECOND);
                ;
            }
        });
        items[2].addButton = (TextView) items[2].itemView.findViewById(R.id.add_car_type_localtion);
        ((TextView)items[2].itemView.findViewById(R.id.car_type_number)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.item_color_03, 0, 0, 0);
        items[2].addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCarType(REQUEST_ITEM_THIRD);
            }
        });

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        userNeme_tv = (EditText) findViewById(R.id.username_et);
        telephone_tv = (EditText) findViewById(R.id.telephone_n_et);
        genders_rg = (RadioGroup) findViewById(R.id.genders_rg);
        genders_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedPos) {
                // Any checked id other than man_rb records "0", including -1 when the group is
                // cleared.
                if(checkedPos == R.id.man_rb) {
                    genders = "1";
                } else {
                    genders = "0";
                }
            }
        });

    }

    /**
     * Logs the wish statistics event, then opens the brand picker. requestId comes back as
     * requestCode, so the result lands in the right row.
     */
    public void addCarType(int requestId) {
        writeToStatistical("Discovery_" + "wish", false);
        Intent intent = new Intent(this, SelectCarBrand.class);
        startActivityForResult(intent, requestId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a result without data changes nothing.
        if(resultCode == RESULT_OK &&  data != null) {
            // Created lazily with one slot per row, so once it exists its length is three.
            if(infos == null) infos = new SubmitCarTypeInfo[items.length];
            SubmitCarTypeInfo info = (SubmitCarTypeInfo) data.getSerializableExtra("result");
            // Example: picking a type already stored in row 0 while editing row 2 returns 0, so
            // progress shows the duplicate toast and row 2 keeps its old value.
            int pos = validInfo(info);
            progress(info, pos, requestCode);
            // Runs even after a duplicate or null result. If the slot is empty the refresh returns
            // early; otherwise it redraws the stored value.
            invalidateUI(requestCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns INVALID_INFO when the array or the result is null, the index of a slot whose stored
     * type equals the result, or VALID_INFO when no slot matches. Picking the same type again for
     * the same row also counts as a duplicate.
     */
    private int validInfo(SubmitCarTypeInfo info) {
        if(infos == null || info == null) {
            return INVALID_INFO;
        }
        for(int i = 0; i < infos.length; i++) {
            if(info.equals(infos[i])) {
                return i;
            }
        }
        return VALID_INFO;
    }

    /**
     * A null result takes the INVALID_INFO branch and has no effect; only VALID_INFO writes into a
     * slot.
     */
    private void progress(SubmitCarTypeInfo info, int position, int requestCode) {
        if (position >= 0) {
            ToastUtil.show(this, "该车型已经添加过了哦~~");
        } else if(position == INVALID_INFO) {
        } else if(position == VALID_INFO) {
            switch (requestCode) {
                case REQUEST_ITEM_FIRST:
                    infos[0] = info; break;
                case REQUEST_ITEM_SECOND:
                    infos[1] = info;break;
                case REQUEST_ITEM_THIRD:
                    infos[2] = info;break;
            }
        }
    }

    private void invalidateUI(int requestCode) {
        // Request 2 is the first row: holder 0 and data slot 0, as progress stores it.
        switch (requestCode) {
            case REQUEST_ITEM_FIRST:
                invalidateItemHideArea(items[0], infos[0]);break;
            case REQUEST_ITEM_SECOND:
                invalidateItemHideArea(items[1], infos[1]);break;
            case REQUEST_ITEM_THIRD:
                invalidateItemHideArea(items[2], infos[2]);break;

        }
    }

    /**
     * Looks up the row's detail views once and caches them in the holder. It then shows the detail
     * area and relabels the add button before filling in the type name, series name and picture.
     */
    private void invalidateItemHideArea(CarTypeItemHolder itemHolder, SubmitCarTypeInfo info) {
        if(info == null) {return;}
        if(itemHolder.detailArea == null) {
            itemHolder.detailArea = itemHolder.itemView.findViewById(R.id.add_car_type_layout);
        }
        itemHolder.detailArea.setVisibility(View.VISIBLE);
        itemHolder.addButton.setText("修改");
        itemHolder.addButton.setBackgroundColor(Color.TRANSPARENT);
        if(itemHolder.typeNameView == null) {
            itemHolder.typeNameView = (TextView) itemHolder.detailArea.findViewById(R.id.car_type_name);
        }
        if(itemHolder.seriesNameView == null) {
            itemHolder.seriesNameView = (TextView) itemHolder.detailArea.findViewById(R.id.buycar_detail_location);
        }
        if(itemHolder.carPicView == null) {
            itemHolder.carPicView = (SimpleDraweeView) itemHolder.detailArea.findViewById(R.id.car_brand);
        }
        itemHolder.typeNameView.setText(info.carTypeName);
        itemHolder.seriesNameView.setText(info.carSeriesName);
        itemHolder.carPicView.setImageURI(Uri.parse(info.carPicUrl));
    }

    /**
     * Checks run in a fixed order (name, phone present, phone format, gender) and stop at the
     * first failure with a toast.
     */
    private boolean checkUserInfo() {
        // Once any result has arrived, infos has length three, so this check passes even when
        // every slot is empty; submit then reports the form as incomplete.
        if(infos == null || infos.length == 0) {
            ToastUtil.show(mContext, "没有选择爱车");
            return false;
        }

        // Copies the current field text into the userName and telephone fields before checking
        // them.
        userName = userNeme_tv.getText().toString();
        telephone = telephone_tv.getText().toString();
        if(TextHelper.isEmpty(userName)) {
            ToastUtil.show(this, "请输入您的姓名");
            return false;
        } else if(TextHelper.isEmpty(telephone)) {
            ToastUtil.show(this, "请填写手机号码");
            return false;
        } else if(!TextHelper.isValidMobile(telephone)) {
            ToastUtil.show(this, "请检查手机号码是否有误");
            return false;
        } else if(StringUtil.isEmpty(genders)) {
            ToastUtil.show(this, "请选择性别");
            return false;
        }

        return true;
    }

    /**
     * Runs only after validation passes. Each non-null slot with every id and name filled is
     * posted on its own, so one incomplete row does not block the others. Example: with rows 0 and
     * 2 complete and row 1 empty, two requests are sent and len ends at 2.
     */
    final void submit() {
        if(!checkUserInfo()) return;
        // Cleared at the start of each submit round, before any request is sent.
        isFailureToasted = false;
        int len = 0;
        for(int i = 0; i < infos.length; i++) {
            if(infos[i] != null && checkInfo(infos[i])) {
                postInformation(infos[i]);
                len++;
            }
        }
        if(len == 0) {
            ToastUtil.show(this, "信息填写不完整，请重新选择爱车");
        } else {
            mPostInfoOk = true;
        }
    }

    /**
     * A type counts as complete only when brand, series and type each have a non-empty id and a
     * non-empty name.
     */
    private boolean checkInfo(SubmitCarTypeInfo info) {
        boolean hasEmpty = false;
        if(TextHelper.isEmpty(info.carBrandId)
                || TextHelper.isEmpty(info.carBrandName)
                || TextHelper.isEmpty(info.carSeriesId)
                || TextHelper.isEmpty(info.carSeriesName)
                || TextHelper.isEmpty(info.carTypeId)
                || TextHelper.isEmpty(info.carTypeName)) {
            hasEmpty = true;
        }

        if(hasEmpty) return false;
        return true;
    }

    /**
     * Builds a new request, task and callback for each car type, so each save to the "newcar/save"
     * path runs separately.
     */
    private void postInformation(SubmitCarTypeInfo info) {
        BaseRequest request = new SubmitCarTypeRequest(this, info);
        request.setTailUrl("newcar/save");
        request.setMethod(1);
        SubmitCarTypeTask task  = new SubmitCarTypeTask(this, mContext);
        task.request(request, new SubmitCarTypeCallback(this));
    }

}
