/*
 * Shows a Baidu map centred on a location passed in the intent, with a marker on it, under a title
 * bar. onCreate creates the MapView first, because initViews places that view inside the layout it
 * builds in code. It then takes the BaiduMap from the view, adds the marker and calls
 * afterOnCreate for subclasses. Subclasses can change the title, recentre the map and use the
 * right title button. The MapView is given the activity's pause, resume and destroy calls.
 */
package com.quameto.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.quameto.App;
import com.quameto.SuperBaseActivity;
import com.quameto.bean.Location;
import com.quameto.kmer.R;
import com.quameto.util.ActionRouter;
import com.dortefen.android.lib.commons.ToastUtil;

public class BaiduMapActivity extends SuperBaseActivity {

    private static final String LTAG = BaiduMapActivity.class.getSimpleName();
    /**
     * MapView 是地图主控件
     */
    private MapView mMapView;
    protected BaiduMap mBaiduMap;
    /**
     * latLng is set only when the intent carries both coordinates; setMarkerView treats null as no
     * position.
     */
    private LatLng latLng;
    RelativeLayout rlBtnBack;
    TextView tvTitle;
    TextView mRightButton;
    void initViews(){

        // The layout is built in code, with the shared title bar on top and a FrameLayout holding
        // mMapView filling the rest, so mMapView must exist before this runs.
        LinearLayout linearContent = new LinearLayout(this);
        linearContent.setOrientation(LinearLayout.VERTICAL);
        View.inflate(this,R.layout.public_title,linearContent);
        FrameLayout mapContainer = new FrameLayout(this);
        mapContainer.setId(R.id.mapContainer);
        mapContainer.addView(mMapView);
        linearContent.addView(mapContainer,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(linearContent);
        // These views come from the inflated public_title layout; getSubTitle lets subclasses
        // supply the title text.
        tvTitle = (TextView) this.findViewById(R.id.tvTitle);
        tvTitle.setText(getSubTitle());
        mRightButton = (TextView) findViewById(R.id.iv_btn_share);
        rlBtnBack = (RelativeLayout)findViewById(R.id.rl_btn_back);
        rlBtnBack.setOnClickListener(new BaiduMapCloseListener(this));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a Location extra (a subclass that picks a place) the map opens at no position.
        Location extraLocation = (Location)ActionRouter.getExtraSerializable(getIntent());
        if(extraLocation!=null&&!TextUtils.isEmpty(extraLocation.getLat())&&!TextUtils.isEmpty(extraLocation.getLon())){
            // The coordinates are parsed from strings; Double.valueOf throws NumberFormatException
            // for text that is not a number.
            latLng = new LatLng(Double.valueOf(extraLocation.getLat()), Double.valueOf(extraLocation.getLon()));
            // 构建 地图状态 构造地图显示选项
            MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom(16).build();
            BaiduMapOptions bmapOptions = new BaiduMapOptions().mapStatus(mMapStatus);
            mMapView = new MapView(this, bmapOptions);
        }else{
            mMapView = new MapView(this, new BaiduMapOptions());
        }
        initViews();
        // mBaiduMap is read only after the view is built, so setMarkerView and afterOnCreate can
        // use it.
        mBaiduMap = mMapView.getMap();
        setMarkerView();
        afterOnCreate();
    }

    /**
     * 在驾校位置加标记, 没有坐标时提示
     */
    protected void setMarkerView() {
        // With no position, nothing is drawn and a toast reports the missing driving school
        // coordinates.
        if (latLng!=null){
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.map_icon);

            //构建MarkerOption， 用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);
        }else{
          ToastUtil.show(this,"驾校坐标为空！");
        }
    }

    /**
     * An empty hook that runs last in onCreate, after the map and marker exist.
     */
    protected void afterOnCreate() {
    }

    protected String getSubTitle() {
        return "驾校位置";
    }

    /**
     * Moves the camera in one step to the given point and zoom level; it needs mBaiduMap, so call
     * it only after onCreate.
     */
    protected void setMapViewCenter(double lat, double lng, int zoom) {
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoom));
    }

    /**
     * This and the next two helpers use mRightButton, which initViews finds, so they work only
     * once onCreate has run.
     */
    protected void showRight() {
        mRightButton.setVisibility(View.VISIBLE);
    }

    protected void setRightText(String text) {
        mRightButton.setText(text);
    }

    protected void setRightOnClick(View.OnClickListener listener) {
        mRightButton.setOnClickListener(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //mMapView在activity执行onPause时必须调用mMapView.onPause ()
        mMapView.onPause();
        // After the map is paused, this activity is registered with App as its current activity.
        App.getInstance().setCurrentActivity(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
    }
}
