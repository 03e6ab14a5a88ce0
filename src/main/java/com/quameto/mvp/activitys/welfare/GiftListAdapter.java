/*
 * Shows the welfare gifts as a horizontal list of fixed-size cards and opens a detail dialog or
 * another page when a card is tapped. setDatas swaps in a new list, samples the login state once
 * and redraws everything. onBindViewHolder sizes each card from the screen width, fills the
 * data-binding variable and then calls isVIS, which sets visibility and text by gift type,
 * shadowed flag and that cached login state. Tapping a type 1 or 2 card that is not shadowed opens
 * showDialog. showDialog checks login again and routes its button to the address page, a VIP code
 * page or the login page.
 */
package com.quameto.mvp.activitys.welfare;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.talrevex.credits.CreditActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.android.lib.commons.DensityUtil;
import com.quameto.bean.Action;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;
import com.quameto.b.account.AccountManager;
import com.quameto.kmer.R;
import com.quameto.kmer.databinding.GiftItemBinding;
import com.quameto.mvp.activitys.welfareaddress.WelfareAddrActivity;
import com.quameto.mvp.model.bean.ApiGiftList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each card's size is worked out once in the constructor and reused on every bind, so a change of
 * screen width after construction is not picked up.
 */
public class GiftListAdapter extends RecyclerView.Adapter<GiftListAdapter.ViewHolder> {
	private List<ApiGiftList.GoodsListEntity> gifts;
	private Context mContext;
	int itemHeight;
	int itemWidth;
	int img_weight;
	private int width;
	private LayoutInflater mLayoutInflater;
	private boolean isLogin;
	public GiftListAdapter(Context context) {
		mContext = context;
		// Sizes come from the screen width minus a 30dp margin and 15px. For example, a 1080px
		// screen at density 3 gives 1080 - 90 - 15 = 975. The image side is then 975 / 7 = 139,
		// the card width is 278, and the card height is (int)(1.263157894736842 * 278) = 351.
		width = DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext,30)-15;
		img_weight = width / 7;
		itemWidth = 2 * img_weight;
		itemHeight = (int) (1.263157894736842f * itemWidth);//按比例定义item 的大小
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Login is read here and not on each bind, so cards keep showing the login state from the last
	 * setDatas call until new data arrives.
	 */
	public void setDatas(List<ApiGiftList.GoodsListEntity> gifts) {
		if (null != this.gifts)
			this.gifts.clear();
		this.gifts = gifts;
		isLogin = AccountManager.getInstance(mContext).checkLogin();
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder vh = new ViewHolder(GiftItemBinding.inflate(mLayoutInflater, parent, false));
		return vh;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// Each gift must have numeric fragment counts, because isVIS and showDialog pass them to
		// Integer.parseInt, which throws on anything else.
		final ApiGiftList.GoodsListEntity goods = gifts.get(position);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// By Java precedence this reads (type is neither 1 nor 2) || shadowed. An
				// unshadowed type 1 or 2 card opens the dialog. Otherwise type 3 opens the coin
				// mall, type 4 opens a score page, and any other type, such as a shadowed type 1,
				// does nothing.
				if (goods.getType() != 1 && goods.getType() != 2 || goods.isShadowed()) {
					if (goods.getType() == 3) {
						Intent intent = new Intent();
						intent.setClass(mContext, CreditActivity.class);
						Map<String, String> map = new HashMap<>();
						map.put("type", "-1");
						intent.putExtra("title", "金币商城");
						intent.putExtra("url", AppUtils.buildUrl("act/transfer", map));
						mContext.startActivity(intent);
					} else if (goods.getType() == 4) {
						Action action = new Action();
						action.actiontype = "loadpage";
						action.pagetype = "creditlink";
						action.url = AppUtils.getFullUrl("apiscore/scoreview");
						action.setTitle("打卡领话费");
						ActionRouter.openAction(mContext, action);
					}
				} else {
					showDialog(position);
				}
			}
		});

		GiftItemBinding binding = (GiftItemBinding) holder.getBinding();
		// Holders are recycled, so all three cases must set both spacers. With a single item,
		// position 0 is also the last one, and the second block wins: the right spacer shows and
		// the left one is hidden.
		if (position == 0) {
			binding.leftSpace.setVisibility(View.VISIBLE);
			binding.rightSpace.setVisibility(View.GONE);
		}
		if (position == gifts.size() - 1) {
			binding.rightSpace.setVisibility(View.VISIBLE);
			binding.leftSpace.setVisibility(View.GONE);
		}
		if (position != 0 && position != gifts.size() - 1) {
			binding.rightSpace.setVisibility(View.GONE);
			binding.leftSpace.setVisibility(View.GONE);
		}
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(itemWidth, itemHeight);
		binding.itemLayout.setLayoutParams(params);

		android.widget.RelativeLayout.LayoutParams parms = new android.widget.RelativeLayout.LayoutParams(img_weight, img_weight);
		parms.topMargin = (int) (mContext.getResources().getDimension(R.dimen.welfare_item_top));
		parms.addRule(RelativeLayout.CENTER_HORIZONTAL);
		parms.addRule(RelativeLayout.BELOW, binding.fragLayout.getId());
		binding.giftImage.setLayoutParams(parms);
		binding.giftImage.setImageURI(Uri.parse(goods.getPic()));

		// Pending bindings are flushed at once so that isVIS runs afterwards and its settings win
		// over any the layout's bindings make on the same views.
		holder.getBinding().setVariable(7, goods);
		holder.getBinding().executePendingBindings();
		isVIS(binding, goods);
	}

	@Override
	public int getItemCount() {
		return gifts == null ? 0 : gifts.size();
	}

	/**
	 * The dialog reads the item at position again and checks login afresh, rather than using the
	 * cached isLogin.
	 */
	private void showDialog(final int position) {
		final Dialog dialog = new Dialog(mContext, R.style.dialogFullscreen);
		final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_welfare_detail, null); //view 加载的布局文件
		dialog.setContentView(view);
		SimpleDraweeView giftImage = (SimpleDraweeView) view.findViewById(R.id.gift_image);
		TextView giftClick = (TextView) view.findViewById(R.id.gift_click);
		TextView giftText1 = (TextView) view.findViewById(R.id.gift_tex1);
		TextView giftText2 = (TextView) view.findViewById(R.id.gift_tex2);
		ImageView giftReceived=(ImageView) view.findViewById(R.id.gift_received);

		final ApiGiftList.GoodsListEntity goods = gifts.get(position);
		final boolean loggedIn = AccountManager.getInstance(mContext).checkLogin();
		giftImage.setImageURI(Uri.parse(goods.getPic()));

		// For example, a total of 10 with 7 held leaves 3 remaining. That takes the first branch:
		// the progress text shows and the button is greyed and disabled, so its click listener
		// cannot fire.
		final int totalCount = Integer.parseInt(goods.getFragtotalcount());
		final int haveCount = Integer.parseInt(goods.getFragcount());
		final int remainCount = totalCount - haveCount;
		if (loggedIn) {
			if (remainCount > 0) {//碎片未收集完
				giftText1.setText(mContext.getString(R.string.welfare_nogift_txt1, haveCount + ""));
				giftText2.setText(mContext.getString(R.string.welfare_nogift_txt2, remainCount + ""));
				giftClick.setText(mContext.getString(R.string.welfare_received));
				giftClick.setBackgroundResource(R.drawable.welfare_dialog_click_gay);
				giftClick.setTextColor(mContext.getResources().getColor(R.color.gray_a9a9a9));
				giftClick.setEnabled(false);
			} else {//碎片已经收集完
				if(goods.isAcquired()){//已领取，显示已领取
					giftText1.setText(mContext.getString(R.string.welfare_acquired_true_txt1));
					giftText2.setText(mContext.getString(R.string.welfare_acquired_true_txt2));
					// Type 2 gifts always get the VIP label. Other types get the address label
					// once acquired, or the receive label before that.
					if(goods.getType()==2){
						giftClick.setText(mContext.getString(R.string.welfare_vip));
					}else{
						giftClick.setText(mContext.getString(R.string.welfare_address));
					}
					giftReceived.setVisibility(View.VISIBLE);
					giftClick.setBackgroundResource(R.drawable.welfare_dialog_click_green);
				}else{//未領取
					giftText1.setText(mContext.getString(R.string.welfare_acquired_false_txt1));
					giftText2.setText(mContext.getString(R.string.welfare_acquired_false_txt2));
					if(goods.getType()==2){
						giftClick.setText(mContext.getString(R.string.welfare_vip));
					}else{
						giftClick.setText(mContext.getString(R.string.welfare_received));
					}
				}
				giftClick.setBackgroundResource(R.drawable.welfare_dialog_click_green);
			}
		} else {
			giftText1.setText(mContext.getString(R.string.welfare_nologin_txt1));
			giftText2.setText(mContext.getString(R.string.welfare_nologin_txt2));
			giftClick.setText(mContext.getString(R.string.welfare_sign_login));
			giftClick.setBackgroundResource(R.drawable.welfare_dialog_click_green);
		}
		// Whichever branch runs, the dialog ends dismissed. An unshadowed type 1 card opens the
		// address page with the gift id and acquired flag. Type 2 builds a VIP code link from the
		// user id and gift id. A logged-out user is sent to login.
		giftClick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (loggedIn) {//已经登陆
					if (goods.getType() != 2) {

						Intent intent = new Intent(mContext, WelfareAddrActivity.class);
						intent.putExtra("goodsid", goods.getId());
						intent.putExtra("acquired", goods.isAcquired());
						mContext.startActivity(intent);

						dialog.dismiss();
					} else if (goods.getType() == 2) {//VIP兑换

						Action action = new Action();
						action.actiontype = "loadpage";
						action.pagetype = "link";
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("userid", AccountManager.getInstance(mContext).getUserId());
						map.put("goodsid", goods.getId() + "");
						action.url = AppUtils.buildUrl("signop/vipcode", map);
						action.setTitle("VIP兑换码");
						ActionRouter.openAction(mContext, action);
					}
				} else {
					AccountManager.getInstance(mContext).openLoginPage();
				}
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.gift_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Centres the dialog by editing the window attributes and applying them through
		// onWindowAttributesChanged before show.
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		dialog.onWindowAttributesChanged(lp);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	//GoodsListEntity 按照type分类
	private void isVIS(GiftItemBinding binding,ApiGiftList.GoodsListEntity entity){
		binding.statusText.setTextColor(mContext.getResources().getColor(R.color.white));
		binding.fragCountText.setTextColor(mContext.getResources().getColor(R.color.five_text_yellow));
		int surplus = Integer.parseInt(entity.getFragtotalcount()) - Integer.parseInt(entity.getFragcount());
		if (entity.getType() == 1 || entity.getType() == 2) {
			binding.fragLayout.setVisibility(View.VISIBLE);
			// If fragments are still missing, the progress layout shows. Once they are all
			// collected, the status text shows instead.
			if (surplus > 0) {
				binding.statusText.setVisibility(View.INVISIBLE);
				binding.progressLayout.setVisibility(View.VISIBLE);
			} else {
				binding.statusText.setVisibility(View.VISIBLE);
				binding.progressLayout.setVisibility(View.INVISIBLE);
			}
		}
		if(entity.getType()==3 || entity.getType()==4){
			binding.fragLayout.setVisibility(View.INVISIBLE);
			binding.statusText.setVisibility(View.VISIBLE);
			binding.progressLayout.setVisibility(View.INVISIBLE);
		}
		if(entity.getType() == 3){//金币
			binding.statusText.setText(entity.getCount());
			binding.statusText.setBackgroundResource(R.color.white);
			binding.statusText.setTextColor(mContext.getResources().getColor(R.color.five_text_yellow));
		}
		if(entity.getType() == 4){//话费
			binding.statusText.setText(entity.getCount());
			binding.statusText.setBackgroundResource(R.color.white);
			binding.statusText.setTextColor(mContext.getResources().getColor(R.color.five_text_yellow));
		}
		// Type 5 hides the fragment, status and progress views, and any text set earlier is left
		// as it was.
		if(entity.getType()==5){
			binding.fragLayout.setVisibility(View.INVISIBLE);
			binding.statusText.setVisibility(View.INVISIBLE);
			binding.progressLayout.setVisibility(View.INVISIBLE);
		}
		if(entity.isShadowed()){
			binding.fragLayout.setVisibility(View.INVISIBLE);
			binding.progressLayout.setVisibility(View.INVISIBLE);
			binding.statusText.setVisibility(View.VISIBLE);
			binding.giftName.getPaint().setFakeBoldText(true);//加粗
			binding.statusText.setText(entity.getDesc());
			binding.statusText.setTextColor(mContext.getResources().getColor(R.color.gray_a9a9a9));
			binding.statusText.setBackgroundResource(R.color.white);
		}else{
			binding.giftName.getPaint().setFakeBoldText(false);
		}
		if (!isLogin&&!entity.isShadowed()) {
			binding.fragCountText.setText("--");
			binding.statusText.setText("--");
			binding.statusText.setTextColor(mContext.getResources().getColor(R.color.gray_a9a9a9));
			binding.fragCountText.setTextColor(mContext.getResources().getColor(R.color.gray_a9a9a9));
		}

	}
	/**
	 * Holds the inflated GiftItemBinding. getBinding returns it as the base type, so callers cast
	 * it back.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		private GiftItemBinding binding;

		public ViewHolder(ViewDataBinding binding) {
			super(binding.getRoot());
			this.binding = (GiftItemBinding) binding;
		}

		public ViewDataBinding getBinding() {
			return binding;
		}
	}
}
