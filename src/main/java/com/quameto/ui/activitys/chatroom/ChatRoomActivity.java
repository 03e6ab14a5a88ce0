/*
 * Builds the chat room home screen from four network lookups and routes taps to chat rooms, a
 * sprint screen or a user's study notes. afterOnCreate binds the views first, then requests the
 * local city users, the city category id and up to four per-subject dates. onResume lists recent
 * RongIM conversations and asks for the user types of those users. Each callback stores its result
 * in a field that the click handlers read later, so a tap made before a response arrives sees the
 * field's earlier value. Coming back from the sprint screen triggers one fresh date lookup.
 */
package com.quameto.ui.activitys.chatroom;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quameto.BaseActivity;
import com.quameto.analytics.Analytics;
import com.quameto.bean.Action;
import com.quameto.bean.api.ApiBaoMingStatistics;
import com.quameto.bean.api.ApiImUser;
import com.quameto.bean.api.ApiSprintDate;
import com.quameto.bean.api.ApiUsersType;
import com.quameto.bean.chatroom.ImUser;
import com.quameto.bean.chatroom.SprintDate;
import com.quameto.bean.chatroom.UsersType;
import com.quameto.util.ActionRouter;
import com.quameto.util.AppUtils;
import com.quameto.util.TextHelper;
import com.quameto.b.request.BaseNetworkModel;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.ApiClientHolder;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.mvp.activitys.rongyun.RongImHelper;
import com.quameto.network.ResponseCallback;
import com.quameto.ui.activitys.examsprint.ExamSprintActivity;
import com.quameto.ui.adatpers.chatroom.CityAdapter;
import com.quameto.ui.adatpers.chatroom.ImAdapter;
import com.quameto.ui.views.NoScrollListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	/**
	 * Set only by a successful getStatistics response. While it is null or empty, the city button
	 * falls back to a fixed room.
	 */
	private String cateid;//城市聊天室id
	private NoScrollListView mCityList,mIm;
	private TextView im_city,im_kemu1,im_kemu2,im_kemu3,im_kemu4,lv_more;
	/**
	 * onItemClick reads this list by position, so it must be the same list that was handed to the
	 * city adapter.
	 */
	private List<ImUser.UserlistEntity> userlist = new ArrayList<ImUser.UserlistEntity>();
	private List<UsersType.UserstypeEntity> imlist = new ArrayList<UsersType.UserstypeEntity>();
	private LinearLayout mCityContiner,mImContiner;
	private SimpleDateFormat sdf;
	/**
	 * Slot n holds the exam date from the nth entry of the sprint response. A null slot sends that
	 * subject's button to the sprint screen, and the literal 今天 is handled specially by
	 * goChatRoom.
	 */
	private String kemu1_date,kemu2_date,kemu3_date,kemu4_date;
	private Date date_str;
	private DateFormat df ;
	/**
	 * Set when the sprint screen opens. onResume reads it to refetch the dates once on return,
	 * then clears it.
	 */
	private boolean isChongci = false;//是否点击过冲刺

	@Override
	protected void afterOnCreate() {
		// Views must be bound before any request, because the success callbacks show containers
		// and set adapters on them.
		initViews();
		getImUsers();
		getStatistics();
		getChongStatus();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, the first one included, so the recent-chat section picks up
		// conversations opened from this screen.
		getCoversation();
		if(isChongci){
			getChongStatus();
			isChongci = false;
		}
	}

	@Override
	protected String getSubTitle() {
		return "聊天室";
	}


	@Override
	protected int getContentResId() {
		return R.layout.activity_home_chatroom;
	}

	/**
	 * 获取本地城市分类id
	 */
	private void getStatistics(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("cityid", UserPrefs.getCityId(mContext));
        ApiClientHolder.getInstance(mContext).fetchStatistics(params, new ResponseCallback<ApiBaoMingStatistics>() {

            @Override
            public void onSuccess(ApiBaoMingStatistics response) {
            	handleStatistics(response);
            }
            
            public void handleStatistics( ApiBaoMingStatistics response){
            	// A non-zero code or a missing result leaves cateid unchanged. Network errors are
            	// ignored in the same way.
            	if( response.code != 0 || response.result == null) {
            		return;
            	}
            	cateid = response.result.cateid;
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
	}
	
	/**
	 * 获取本地城市用户列表
	 */
	private void getImUsers(){
		BaseRequest request = new BaseRequest() {
			@Override
			protected Map<String, String> getModelClass() {
				Map<String, String> params = new HashMap<String, String>();
				String cityid = UserPrefs.getCityId(mContext);
				// Uses city "1" when no city id is stored, and sends size 3 with the request.
				params.put("cityid", (cityid == null ? "1" : cityid));
				params.put("size", "3");
				return params;
			}

			@Override
			public String buildUrl() {
				// This lookup signs its parameters, while the status check below builds a plain
				// URL.
				return AppUtils.buildSignedRequest(getUrl(), getModelClass());
			}
		};
		request.setTailUrl("im/localcity/users");
		request.setMethod(0);
		BaseNetworkModel<ImUser, BaseRequest> model = new BaseNetworkModel<ImUser, BaseRequest>(this) {
			@Override
			protected Class getModelClass() {
				return ApiImUser.class;
			}
		};
		model.request(request, new com.quameto.b.request.ResponseCallback<ImUser>() {
			@Override
			public void finishUpdate(ImUser data) {
				handleImUser(data);
			}

			public void handleImUser(ImUser data){
				userlist = data.getUserlist();
				// Only a non-empty list refreshes the city section and makes it visible.
				if(userlist!=null && userlist.size()>0){
					updateUiCityList();
				}
			}

			@Override
			public void onError(String error) {
			}

			@Override
			public void onError(VolleyError error) {
			}
		});
	}

	/**
	 * 查询是否冲刺
	 */
	private void getChongStatus(){
		BaseRequest request = new BaseRequest() {
			@Override
			protected Map<String, String> getModelClass() {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}

			@Override
			public String buildUrl() {
				return AppUtils.buildUrl(getUrl(), getModelClass());
			}
		};

		// The account's user id is carried in the path, so the query map stays empty.
		request.setTailUrl("exam/ready/check/"+AccountManager.getInstance(mContext).getUserId());
		request.setMethod(0);
		BaseNetworkModel<SprintDate, BaseRequest> model = new BaseNetworkModel<SprintDate, BaseRequest>(this) {
			@Override
			protected Class getModelClass() {
				return ApiSprintDate.class;
			}
		};
		model.request(request, new com.quameto.b.request.ResponseCallback<SprintDate>() {
			@Override
			public void finishUpdate(SprintDate data) {
				handleSprintDate(data);
			}

			public void handleSprintDate(SprintDate data){
				// The first four entries fill the subject slots in order. For example, a two-entry
				// list sets kemu1_date and kemu2_date and leaves the other two slots as they were.
				List<SprintDate.DataEntity> dates = data == null ? null : data.getData();
				if(dates == null) return;
				if(dates.size() > 0) kemu1_date = dates.get(0).getExam_date();
				if(dates.size() > 1) kemu2_date = dates.get(1).getExam_date();
				if(dates.size() > 2) kemu3_date = dates.get(2).getExam_date();
				if(dates.size() > 3) kemu4_date = dates.get(3).getExam_date();
			}

			@Override
			public void onError(String error) {
			}

			@Override
			public void onError(VolleyError error) {
			}
		});
	}

	/**
	 * 根据会话用户id查询用户类型信息
	 */
	private void getIms(final String userids){
		BaseRequest request = new BaseRequest() {
			@Override
			protected Map<String, String> getModelClass() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", userids);
				return params;
			}

			@Override
			public String buildUrl() {
				return AppUtils.buildSignedRequest(getUrl(), getModelClass());
			}
		};
		request.setTailUrl("learndriverexpert/getusertype");
		request.setMethod(0);
		BaseNetworkModel<UsersType, BaseRequest> model = new BaseNetworkModel<UsersType, BaseRequest>(this) {
			@Override
			protected Class getModelClass() {
				return ApiUsersType.class;
			}
		};
		model.request(request, new com.quameto.b.request.ResponseCallback<UsersType>() {
			@Override
			public void finishUpdate(UsersType data) {
				handleUsersType(data);
			}

			public void handleUsersType(UsersType data){
				imlist = data.getUserstype();
				// Only a non-empty type list makes the recent-chat section visible.
				if(imlist!=null && imlist.size()>0){
					updateUiImList();
				}
			}

			@Override
			public void onError(String error) {
			}

			@Override
			public void onError(VolleyError error) {
			}
		});
	}

	private void updateUiCityList(){
		if(userlist!=null && userlist.size() > 0 ){
			mCityContiner.setVisibility(View.VISIBLE);
			CityAdapter adapter = new CityAdapter(this, userlist);
			mCityList.setAdapter(adapter);
		}
	}

	/**
	 * 获取打开过对话框的人
	 */
	private void getCoversation() {
		// Reads the conversation list held by the RongIM client. A null list skips the user-type
		// lookup entirely.
		List<Conversation> conversationList = RongIM.getInstance().getConversationList();
		if(conversationList != null){
			StringBuffer env_group_in_ids = new StringBuffer();
			for (int i = 0;i<conversationList.size();i++){
				Conversation con = conversationList.get(i);
				// Stops after index 9, so at most ten target ids are sent. Targets a and b give
				// "a,b," with a trailing comma.
				if(i>9)break;
				env_group_in_ids.append(con.getTargetId()).append(",");
			}
			getIms(env_group_in_ids.toString());
		}
	}

	private void updateUiImList(){
		// Shows the section without its own size check, because its only caller has already
		// required a non-empty list.
		mImContiner.setVisibility(View.VISIBLE);
		ImAdapter adapter = new ImAdapter(this, imlist);
		mIm.setAdapter(adapter);
	}

	private void goStudyNote(String userid,String mNickname){
		Intent intent = new Intent(mContext, MyStudyNoteActivity.class);
		// MyStudyNoteActivity reads these two extra keys for the user id and the nickname.
		intent.putExtra("STUDY_USER_ID", userid);
		intent.putExtra("INTENT_KEY_USERNICKNAME", mNickname);
		mContext.startActivity(intent);
	}

	/**
	 * The literal 今天 becomes the room key today with the label 今天. Any other value is parsed with
	 * the yyyy-MM-dd pattern and reformatted as the label. The room id is the date key, a hyphen
	 * and the kemuType set by onClick, so today with subject 2 gives today-2.
	 */
	private void goChatRoom(String date){
		String dateName = "";
		if("今天".equals(date)){
			dateName = "今天";
			date = "today";
		}else{
			try {
				date_str = sdf.parse(date);
			} catch (ParseException e) {
			}
			df = DateFormat.getDateInstance(DateFormat.YEAR_FIELD);
			dateName = df.format(date_str);
		}


		RongImHelper.launch(this, date+"-"+kemuType,dateName);
	}

	private void initViews(){
		Analytics.onEvent("Community", "totalPV");
		mCityContiner = (LinearLayout) findViewById(R.id.lv_city_container);
		mImContiner = (LinearLayout) findViewById(R.id.lv_im_container);
		im_city = (TextView) findViewById(R.id.im_city);
		im_city.setOnClickListener(this);
		lv_more = (TextView) findViewById(R.id.lv_more);
		lv_more.setOnClickListener(this);
		im_kemu1 = (TextView) findViewById(R.id.im_kemu1);
		im_kemu1.setOnClickListener(this);
		im_kemu2 = (TextView) findViewById(R.id.im_kemu2);
		im_kemu2.setOnClickListener(this);
		im_kemu3 = (TextView) findViewById(R.id.im_kemu3);
		im_kemu3.setOnClickListener(this);
		im_kemu4 = (TextView) findViewById(R.id.im_kemu4);
		im_kemu4.setOnClickListener(this);
		mCityList = (NoScrollListView) findViewById(R.id.lv_city);
		mCityList.setOnItemClickListener(this);
		mIm = (NoScrollListView) findViewById(R.id.lv_im);
		mIm.setOnItemClickListener(this);
		// Pattern that goChatRoom uses to parse the exam dates returned by the sprint response.
		sdf = new SimpleDateFormat("yyyy-MM-dd");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.im_city:
				Analytics.onEvent("ChatRoom", "localchat");
				// With no category id loaded yet, this opens a fixed room id with a fixed city
				// name.
				if(!TextUtils.isEmpty(cateid)) {
					RongImHelper.launch(this, cateid, UserPrefs.getCityName(mContext));
				}else{
					RongImHelper.launch(this, "301", "北京");
				}
				break;
			case R.id.im_kemu1:
				Analytics.onEvent("ChatRoom", "keyichongci");
				// A known date sets kemuType before calling goChatRoom, because that method reads
				// it to build the room id. With no date, it opens the sprint screen for subject 1,
				// and onResume reloads the dates afterwards.
				if(!TextHelper.isEmpty(kemu1_date)){
					kemuType = 1;
					goChatRoom(kemu1_date);
				}else{
					goExamSprint(1);
				}
				break;
			case R.id.im_kemu2:
				Analytics.onEvent("ChatRoom", "keerchongci");
				// Same branch as subject 1, with slot 2 and subject number 2.
				if(!TextHelper.isEmpty(kemu2_date)){
					kemuType = 2;
					goChatRoom(kemu2_date);
				}else{
					goExamSprint(2);
				}
				break;
			case R.id.im_kemu3:
				Analytics.onEvent("ChatRoom", "kesanchongci");
				// Same branch as subject 1, with slot 3 and subject number 3.
				if(!TextHelper.isEmpty(kemu3_date)){
					kemuType = 3;
					goChatRoom(kemu3_date);
				}else{
					goExamSprint(3);
				}
				break;
			case R.id.im_kemu4:
				Analytics.onEvent("ChatRoom", "kesichongci");
				// Same branch as subject 1, with slot 4 and subject number 4.
				if(!TextHelper.isEmpty(kemu4_date)){
					kemuType = 4;
					goChatRoom(kemu4_date);
				}else{
					goExamSprint(4);
				}
				break;
			case R.id.lv_more:
				// Builds the action JSON by string concatenation: the city name becomes the title
				// and cateid is placed unquoted as infoid. ActionRouter then parses the JSON and
				// opens the page.
				Action action = ActionRouter.parseAction("{\"title\":\""+UserPrefs.getCityName(mContext)+"\",\"pagetype\":\"bbsgrouplist\",\"actiontype\":\"loadpage\",\"extparam\":{\"infoid\":"+cateid+"}}");
				ActionRouter.openAction(mContext,action);
				break;
			default:
				break;
		}
	}

	private void goExamSprint(int post){
		isChongci = true;
		// The subject number is passed as the kemuType extra.
		startActivity(new Intent(this, ExamSprintActivity.class).putExtra("kemuType",post));
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Both lists listen through this one method, so the clicked list is told apart by its view
		// id. The position then indexes the field list behind that list's adapter.
		switch (adapterView.getId()) {
			case R.id.lv_city:
				ImUser.UserlistEntity user =  userlist.get(position);
				// City rows use the infoid from the user's action parameters as the study note
				// user id.
				goStudyNote(user.getUseraction().getExtparam().getInfoid(), user.getNickname());
				break;
			case R.id.lv_im:
				UsersType.UserstypeEntity users = imlist.get(position);
				// Recent-chat rows pass the entry's own user id and nickname.
				goStudyNote(users.getUserid(),users.getNickname());
				break;
		}
	}


}
