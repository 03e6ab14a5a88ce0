/*
 * Shows up to three promotional image tiles on an exam home page, each opening the Action stored
 * in its tag when tapped. onViewCreated finds the tiles, sizes them to a third of the row,
 * registers this page as their click listener, then asks a new ExamHuodongPresenter to load
 * entries for the stored city, car type and page index. The presenter answers through showContent,
 * which picks one list from the response by car type (or by page index for other car types) and
 * fills the tiles in order. Tags are written only in showContent, so a tile carries no action
 * until content has arrived.
 */
package com.quameto.mvp.activitys.home.exam.huodong;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.android.lib.commons.DensityUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.bean.Action;
import com.quameto.bean.GetHuodongList;
import com.quameto.dao.database.UserPrefs;
import com.quameto.util.ActionRouter;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.home.HomeBasePage;

import java.util.List;

public class ExamHuodongBasePage extends HomeBasePage implements View.OnClickListener, ExamHuodongContract.ContentView {
    private ExamHuodongPresenter presenter = null;

    private View container = null;
    private SimpleDraweeView firstImage = null;
    private SimpleDraweeView secondImage = null;
    private SimpleDraweeView thirdImage = null;

    /**
     * Passed to the presenter and, only when the car type is not 4 to 8, used in showContent to
     * choose the list: 0 apply, 1 to 4 the subject lists, 5 obtain; any other value leaves the
     * list null.
     */
    private int pageIndex = -1;

    public ExamHuodongBasePage(int pageIndex) {
        super();
        this.pageIndex = pageIndex;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a non-null container and no attach flag, inflate adds the layout to container and
        // returns container itself rather than the layout root.
        return LayoutInflater.from(getContext()).inflate(R.layout.basepage_exam_huodong, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.container = view.findViewById(R.id.exam_huodong);

        this.firstImage = (SimpleDraweeView) view.findViewById(R.id.exam_huodong_one);
        this.secondImage = (SimpleDraweeView) view.findViewById(R.id.exam_huodong_two);
        this.thirdImage = (SimpleDraweeView) view.findViewById(R.id.exam_huodong_three);

        // Writes into the existing layout params in place, so each tile must already have params
        // from the inflated layout; this runs before the first layout pass so the sizes take
        // effect.
        sizeImage(this.firstImage);
        sizeImage(this.secondImage);
        sizeImage(this.thirdImage);

        this.firstImage.setOnClickListener(this);
        this.secondImage.setOnClickListener(this);
        this.thirdImage.setOnClickListener(this);

        presenter = new ExamHuodongPresenter(getContext(), this);
        // City and car type are read once here; a later change is not reflected until the view is
        // created again.
        presenter.loadHuodong(UserPrefs.getCityId(getContext()), UserPrefs.getCarType(getContext()), pageIndex);
    }

    @Override
    public void onClick(View v) {
        // Tiles never filled by showContent keep a null tag, so tapping them does nothing.
        if (v.getTag() != null) {
            ActionRouter.openAction(getContext(), (Action) v.getTag());
        }
    }

    @Override
    public void setPresenter(ExamHuodongContract.Presenter presenter) {}

    @Override
    public void showContent(GetHuodongList data) {
        List<GetHuodongList.HuodongBean> list = null;
        // Car types 4 to 8 each map to one fixed list regardless of page index; for example car
        // type 5 on page index 2 still shows the passenger list.
        switch (UserPrefs.getCarType(getContext())) {
            case 4:
                list = data.getActentry().getData().getCoach();
                break;
            case 5:
                list = data.getActentry().getData().getPassenger();
                break;
            case 6:
                list = data.getActentry().getData().getFreight();
                break;
            case 7:
                list = data.getActentry().getData().getDangerous();
                break;
            case 8:
                list = data.getActentry().getData().getTaxi();
                break;
            default:
                switch (pageIndex) {
                    case 0:
                        list = data.getActentry().getData().getApply();
                        break;
                    case 1:
                        list = data.getActentry().getData().getSubject1();
                        break;
                    case 2:
                        list = data.getActentry().getData().getSubject2();
                        break;
                    case 3:
                        list = data.getActentry().getData().getSubject3();
                        break;
                    case 4:
                        list = data.getActentry().getData().getSubject4();
                        break;
                    case 5:
                        list = data.getActentry().getData().getObtain();
                        break;
                }
                break;
        }
        // A null list leaves every tile and the container exactly as they were.
        if (list != null) {
            // INVISIBLE keeps the space of a hidden tile. Only the first tile drives the
            // container: an empty list hides the whole row. With two entries, tiles one and two
            // show and tile three is hidden; entries past the third are ignored.
            if (list.size() >= 1) {
                this.firstImage.setImageURI(Uri.parse(list.get(0).getIconurl()));
                this.firstImage.setTag(list.get(0).getAction());
                this.firstImage.setVisibility(View.VISIBLE);
                this.container.setVisibility(View.VISIBLE);
            }
            else {
                this.firstImage.setVisibility(View.INVISIBLE);
                this.container.setVisibility(View.INVISIBLE);
            }
            if (list.size() >= 2) {
                this.secondImage.setImageURI(Uri.parse(list.get(1).getIconurl()));
                this.secondImage.setTag(list.get(1).getAction());
                this.secondImage.setVisibility(View.VISIBLE);
            }
            else {
                this.secondImage.setVisibility(View.INVISIBLE);
            }
            if (list.size() >= 3) {
                this.thirdImage.setImageURI(Uri.parse(list.get(2).getIconurl()));
                this.thirdImage.setTag(list.get(2).getAction());
                this.thirdImage.setVisibility(View.VISIBLE);
            }
            else {
                this.thirdImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    // Three images share the row width; height keeps the 226:252 aspect ratio
    private void sizeImage(View view) {
        // Screen width minus two horizontal margins and two dp_3 gaps, split three ways. Example:
        // width 1080, margin 48, gap 9 gives (1080 - 96 - 18) / 3 = 322, and height (int)(322 *
        // 252 / 226f) = 359.
        int w = (int) ((DensityUtil.getScreenWidth(getContext()) -
                        getContext().getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 2 -
                        getContext().getResources().getDimensionPixelSize(R.dimen.dp_3) * 2) / 3.f);

        view.getLayoutParams().width = w;
        view.getLayoutParams().height = (int) (w * 252 / 226.f);
    }
}
