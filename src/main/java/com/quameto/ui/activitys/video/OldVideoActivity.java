/*
 * Lists the bundled video links for one kemu type in a grid. initView reads the kemu type from the
 * launch parameter, loads the list from a raw resource and has the download database load saved
 * progress into it. onResume reloads the list so that downloads made elsewhere show up. Tapping an
 * item routes its action through VideoItemClickListener, and the right header button opens the
 * offline download screen.
 */
package com.quameto.ui.activitys.video;

import android.widget.GridView;

import com.quameto.BaseActivity;
import com.quameto.util.FileUtil;
import com.quameto.util.ActionRouter;
import com.quameto.bean.video.HomeVideoItem;
import com.quameto.bean.video.HomeVideoList;
import com.quameto.bean.video.VideoActionParam;
import com.quameto.dao.database.download.DownloadDbHelper;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.VideoListAdapter;

import java.io.InputStream;
import java.util.List;

public class OldVideoActivity extends BaseActivity {
    List<HomeVideoItem> mDataList;
    private GridView mGvVideoArea;
    int mKemuType;
    private VideoListAdapter mVideoAdapter;

    public OldVideoActivity() {
        // Placeholder of 2 until initView reads the launch parameter.
        mKemuType = 2;
    }

    /**
     * Returns null unless the kemu type is 2 or 3 and carType is 0, because no stream is opened
     * otherwise.
     */
    private List<HomeVideoItem> getVideoData() {
        List<HomeVideoItem> tempList = null;
        InputStream is = null;
        // only car type 0 has bundled video lists
        if (mKemuType == 2) {
            switch (carType) {
            case 0:
                is = getResources().openRawResource(R.raw.kemu2videolink_old);
                break;
            }
        } else if (mKemuType == 3) {
            switch (carType) {
            case 0:
                is = getResources().openRawResource(R.raw.kemu3videolink_old);
                break;
            }
        }
        if (null != is) {
            // The JSON list is parsed, and the download database is then asked to load each item's
            // saved progress.
            HomeVideoList entity = FileUtil.readObject(mContext, is, HomeVideoList.class);
            tempList = entity.getData();
            DownloadDbHelper dbHelper = DownloadDbHelper.getInstance(this);
            dbHelper.loadProgress(tempList);
        }
        return tempList;
    }

    private void initView() {

        setRightText(getString(R.string.off_line));
        showRight();
        setRightOnClick(new MoreVideoClickListener(this));
        VideoActionParam param = (VideoActionParam) ActionRouter.getExtraSerializable(getIntent());
        // Must be set before getVideoData, which picks the resource by this value.
        mKemuType = param.getKemutype();
        mGvVideoArea = (GridView) findViewById(R.id.gv_video_list);
        mDataList = getVideoData();
        mVideoAdapter = new VideoListAdapter(this, mDataList);
        mGvVideoArea.setAdapter(mVideoAdapter);
        mGvVideoArea.setOnItemClickListener(new VideoItemClickListener(this));
    }

    @Override
    protected void afterOnCreate() {
        initView();
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_old_video;
    }

    @Override
    protected String getSubTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void onResume() {
        // Skips the reload until initView has created the adapter; after that, each resume
        // re-reads the resource and the saved progress.
        if (null != mVideoAdapter) {
            mDataList = getVideoData();
            mVideoAdapter.setItems(mDataList);
        }
        super.onResume();
    }
}
