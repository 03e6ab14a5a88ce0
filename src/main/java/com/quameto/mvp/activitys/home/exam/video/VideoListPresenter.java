/*
 * Picks a bundled video list by subject and the saved car type, then takes one page of four items
 * chosen by the day number. It attaches download progress from the local database and sends that
 * page to the view.
 */
package com.quameto.mvp.activitys.home.exam.video;

import com.quameto.App;
import com.quameto.bean.video.HomeVideoItem;
import com.quameto.bean.video.HomeVideoList;
import com.quameto.dao.database.UserPrefs;
import com.quameto.dao.database.download.DownloadDbHelper;
import com.quameto.kmer.R;
import com.quameto.util.FileUtil;

import java.util.List;

/**
 * 视频来自随包的视频列表(按科目和车型), 每天轮换显示其中 4 个, 并带上本地下载进度
 */
public class VideoListPresenter implements BrandContract.AddrListPresenterContract {
    private static final int PAGE_SIZE = 4;
    /**
     * Row 0 is subject 2 and row 1 is subject 3; the columns are indexed by car type.
     */
    private static final int[][] VIDEO_LINKS = {
            {R.raw.kemu2videolink, R.raw.huoche2videolink, R.raw.keche2videolink, R.raw.motuo2videolink},
            {R.raw.kemu3videolink, R.raw.huoche3videolink, R.raw.keche3videolink, R.raw.motuo3videolink}};

    private BrandContract.AddrListView mView;

    public VideoListPresenter(BrandContract.AddrListView view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void loadVideos(int today, int videoType, boolean onlyUi) {
        int carType = UserPrefs.getCarType(App.getInstance());
        // Any videoType other than 2 uses the subject 3 row.
        int[] links = VIDEO_LINKS[videoType == 2 ? 0 : 1];
        // An out-of-range car type falls back to column 0.
        int rawId = links[carType >= 0 && carType < links.length ? carType : 0];
        List<HomeVideoItem> items = FileUtil.readObject(App.getInstance(),
                App.getInstance().getResources().openRawResource(rawId), HomeVideoList.class).getData();
        // Ceiling division: 10 items give 3 pages.
        int pages = (items.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        // The day number rotates the page: today 7 with 3 pages gives page 1, so start is 4. With
        // no items, start stays 0 and the slice is empty.
        int start = pages == 0 ? 0 : today % pages * PAGE_SIZE;
        // The last page may be short: start 8 with 10 items shows 2. subList returns a view backed
        // by items, not a new list.
        List<HomeVideoItem> shown = items.subList(start, Math.min(start + PAGE_SIZE, items.size()));
        // Only the shown slice is passed, so only those items get download data.
        DownloadDbHelper.getInstance(App.getInstance()).loadProgress(shown);
        mView.refreshUi(shown, onlyUi);
    }
}
