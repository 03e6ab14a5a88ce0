/*
 * Shows a list of article entries chosen by a numeric type code. The type and title come either
 * from a JSON string carried through ActionRouter or from plain intent extras. The code picks a
 * fixed JSON array for that type and turns each element into an Article whose url points at an
 * asset HTML page named after its id. It then binds the list to a ListView. goToArticleList opens
 * another instance of this same activity with fresh extras, so one category screen can lead to a
 * sub-list built by the same code, and all loading starts when afterOnCreate calls initView.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;

import com.quameto.BaseActivity;
import com.quameto.bean.Article;
import com.quameto.kmer.R;
import com.quameto.ui.adatpers.ArticleListAdapter;
import com.quameto.util.ActionRouter;
import com.quameto.util.AssetPathHelper;
import com.dortefen.android.lib.commons.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleListActivity extends BaseActivity {
	private ListView listView;
	private ArticleListAdapter adapter;
	/**
	 * Filled once per initView from the selected JSON array; it is the same list instance handed
	 * to the adapter, so its order is the on-screen order.
	 */
	ArrayList<Article> articles;
	/**
	 * Kept as a field so the extras read in initView come from the intent that launched this
	 * instance.
	 */
	Intent intent;
	@Override
	protected int getContentResId() {
		// The layout must contain listView1, which initView looks up only when at least one
		// article was parsed.
		return R.layout.layout_article_list;
	}

	@Override
	protected String getSubTitle() {
		return null;
	}
	
	/**
	 * Launches a fresh ArticleListActivity rather than reusing this one; the "type" and "title"
	 * extras it sets are the ones initView reads in its fallback branch when no router payload is
	 * present. For example, goToArticleList("316", t) opens a screen that loads the case 316 array
	 * with t as its title.
	 */
	final void goToArticleList(String type, String title) {
		Intent intent = new Intent(ArticleListActivity.this,
				ArticleListActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		startActivity(intent);
	}
	
	
	/**
	 * Resolves type and title, selects the matching JSON literal, parses it into Article objects,
	 * and either binds them to the list or shows a no-data toast.
	 */
	private void initView() {
		articles = new ArrayList<Article>();
		intent = getIntent();
		
		// The router payload is cast to String, so the caller must have stored a JSON text such as
		// {"type":"2","title":"..."} under ActionRouter's key.
		String routerModel = (String) ActionRouter.getExtraSerializable(intent);
		String type = null;
		String title = null;
		
		// 优先从路由参数的JSON中读取type和title
		if(!TextUtils.isEmpty(routerModel)){
			// On malformed JSON the exception is only printed, and type and title keep their null
			// starting values.
			try {
				JSONObject jsonObject = new JSONObject(routerModel);
				// optString returns an empty string, not null, when the key is absent.
				type = jsonObject.optString("type");
				title = jsonObject.optString("title");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			// Plain extras are used only when the router payload is null or empty, so a router
			// payload always wins over these extras.
			type = intent.getStringExtra("type");
			title = intent.getStringExtra("title");
		}
		// Stays empty for any type code that no case matches, which later makes the JSONArray
		// constructor throw and leaves the list empty.
		String resource = "";
		// The type is a decimal string converted to int. Several codes equal the id of an entry in
		// another list, so an entry can be opened as its own sub-list. For example, case 3 holds
		// the entry with id 609, and that entry's children carry pid 609 under case 316. Case 636
		// holds id 641 and id 647, which match cases 641 and 647.
		switch (Integer.parseInt(type)) {
		case 1: // 新手上路
			resource = "[{\"id\":2,\"pid\":1,\"title\":\"报名条件\",\"isclass\":0,\"sinfo\":\"身体情况及年龄条件\"},{\"id\":3,\"pid\":1,\"title\":\"择校指南\",\"isclass\":0,\"sinfo\":\"教你如何选择好驾校\"},{\"id\":4,\"pid\":1,\"title\":\"学车费用\",\"isclass\":0,\"sinfo\":\"学车费用组成及退费\"},{\"id\":6,\"pid\":1,\"title\":\"体检事项\",\"isclass\":0,\"sinfo\":\"学车体检项目及规定\"},{\"id\":8,\"pid\":1,\"title\":\"学车流程\",\"isclass\":0,\"sinfo\":\"考试顺序及考核内容\"},{\"id\":9,\"pid\":1,\"title\":\"作弊与处罚\",\"isclass\":0,\"sinfo\":\"违反考试纪律处罚规定\"},{\"id\":746,\"pid\":1,\"title\":\"准驾车型及代号\",\"isclass\":0,\"sinfo\":\"什么驾照开什么类型的车\"}]";
			break;
		case 2: // 科目二考试
			resource = "[{\"id\":83,\"pid\":82,\"title\":\"考前准备\",\"isclass\":0,\"sinfo\":\"做好准备 淡定考试\"},{\"id\":212,\"pid\":82,\"title\":\"合格标准\",\"isclass\":0,\"sinfo\":\"考试合格的评分标准\"},{\"id\":602,\"pid\":82,\"title\":\"坡道定点停车和起步\",\"isclass\":0,\"sinfo\":\"坡道定点停车和起步要领\"},{\"id\":603,\"pid\":82,\"title\":\"侧方停车\",\"isclass\":0,\"sinfo\":\"考试要领 过关技巧\"},{\"id\":604,\"pid\":82,\"title\":\"曲线行驶\",\"isclass\":0,\"sinfo\":\"考试技巧 评分标准\"},{\"id\":605,\"pid\":82,\"title\":\"直角转弯\",\"isclass\":0,\"sinfo\":\"评分标准 驾驶技巧图解\"},{\"id\":606,\"pid\":82,\"title\":\"倒车入库\",\"isclass\":0,\"sinfo\":\"操作方法 评分标准\"}]";
			break;
		case 3: // 科目三考试
			resource = "[{\"id\":608,\"pid\":607,\"title\":\"评判标准\",\"isclass\":0,\"sinfo\":\"科目三考试评分标准\"},{\"id\":609,\"pid\":607,\"title\":\"16项秘籍\",\"isclass\":1,\"sinfo\":\"科三考试16项不传秘技\"},{\"id\":626,\"pid\":607,\"title\":\"夜考注意事项\",\"isclass\":0,\"sinfo\":\"夜考时要注意的事项\"},{\"id\":627,\"pid\":607,\"title\":\"路考口诀\",\"isclass\":0,\"sinfo\":\"路考口诀 学车要领\"},{\"id\":628,\"pid\":607,\"title\":\"经验分享\",\"isclass\":0,\"sinfo\":\"考试经验 注意细节\"},{\"id\":629,\"pid\":607,\"title\":\"拒绝恐惧\",\"isclass\":0,\"sinfo\":\"胆大心细 拒绝恐惧\"}]";
			break;
		case 10:// 科目一考试
			resource = "[{\"id\":11,\"pid\":10,\"title\":\"合格标准\",\"isclass\":0,\"sinfo\":\"考试内容及合格标准\"},{\"id\":47,\"pid\":10,\"title\":\"扣分细则\",\"isclass\":0,\"sinfo\":\"2015交规扣分标准\"},{\"id\":48,\"pid\":10,\"title\":\"手势口诀\",\"isclass\":0,\"sinfo\":\"八种交警手势信号口诀\"},{\"id\":70,\"pid\":10,\"title\":\"考试技巧\",\"isclass\":0,\"sinfo\":\"100%通过理论考试技巧\"},{\"id\":81,\"pid\":10,\"title\":\"酒驾要点\",\"isclass\":0,\"sinfo\":\"最新酒驾知识要点总结\"},{\"id\":747,\"pid\":10,\"title\":\"交规巧记\",\"isclass\":0,\"sinfo\":\"交通安全规范要点巧记\"},{\"id\":748,\"pid\":10,\"title\":\"处罚相关题巧记\",\"isclass\":0,\"sinfo\":\"处罚题目要点快速巧记\"},{\"id\":749,\"pid\":10,\"title\":\"罚款金额题巧记\",\"isclass\":0,\"sinfo\":\"罚款题目要点快速巧记\"},{\"id\":750,\"pid\":10,\"title\":\"最低、最高时速题巧记\",\"isclass\":0,\"sinfo\":\"最低、最高时速题目快速巧记\"},{\"id\":751,\"pid\":10,\"title\":\"安全距离题巧记\",\"isclass\":0,\"sinfo\":\"安全距离题目要点快速巧记\"},{\"id\":752,\"pid\":10,\"title\":\"日期类题目巧记\",\"isclass\":0,\"sinfo\":\"日期类型题目要点快速巧记\"},{\"id\":753,\"pid\":10,\"title\":\"易混淆知识点\",\"isclass\":0,\"sinfo\":\"各类容易混淆的知识要点巧记\"}]";
			break;
		case 316: // 科三16项秘籍
			resource = "[{\"id\":610,\"pid\":609,\"title\":\"上车准备\",\"isclass\":0,\"sinfo\":\"上车前的准备事项\"},{\"id\":611,\"pid\":609,\"title\":\"起步\",\"isclass\":0,\"sinfo\":\"发动汽车，使汽车开始走动\"},{\"id\":612,\"pid\":609,\"title\":\"直线行驶\",\"isclass\":0,\"sinfo\":\"了解行驶速度、注意观察路状\"},{\"id\":613,\"pid\":609,\"title\":\"变更车道\",\"isclass\":0,\"sinfo\":\"变更车道技巧，操作方法\"},{\"id\":614,\"pid\":609,\"title\":\"靠边停车\",\"isclass\":0,\"sinfo\":\"靠边停车操作步骤\"},{\"id\":615,\"pid\":609,\"title\":\"通过路口\",\"isclass\":0,\"sinfo\":\"操作方法，注意事项\"},{\"id\":616,\"pid\":609,\"title\":\"路口左转弯\",\"isclass\":0,\"sinfo\":\"注意事项，评分标准\"},{\"id\":617,\"pid\":609,\"title\":\"路口右转弯\",\"isclass\":0,\"sinfo\":\"注意事项，评分标准\"},{\"id\":618,\"pid\":609,\"title\":\"通过人行横道线\",\"isclass\":0,\"sinfo\":\"学车中的通过人行横道线\"},{\"id\":619,\"pid\":609,\"title\":\"通过学校区域\",\"isclass\":0,\"sinfo\":\"通过学校区域的要求、方法\"},{\"id\":620,\"pid\":609,\"title\":\"通过公共汽车站\",\"isclass\":0,\"sinfo\":\"通过公共汽车站要求、方法\"},{\"id\":621,\"pid\":609,\"title\":\"会车\",\"isclass\":0,\"sinfo\":\"会车技巧、攻略\"},{\"id\":622,\"pid\":609,\"title\":\"超车\",\"isclass\":0,\"sinfo\":\"超车技巧\"},{\"id\":623,\"pid\":609,\"title\":\"掉头\",\"isclass\":0,\"sinfo\":\"掉头技巧，操作方法\"},{\"id\":624,\"pid\":609,\"title\":\"百米加减档\",\"isclass\":0,\"sinfo\":\"百米加减档方法\"},{\"id\":625,\"pid\":609,\"title\":\"夜间行驶\",\"isclass\":0,\"sinfo\":\"夜间行驶考试技巧\"}]";
			break;
		case 630: // 科目四
			resource = "[{\"id\":632,\"pid\":630,\"title\":\"合格标准\",\"isclass\":0,\"sinfo\":\"考试内容 题目构成\"},{\"id\":632,\"pid\":630,\"title\":\"科目四是什么\",\"isclass\":0,\"sinfo\":\"考试内容 题目构成\"},{\"id\":633,\"pid\":630,\"title\":\"考试流程\",\"isclass\":0,\"sinfo\":\"上机考试 考试流程\"},{\"id\":634,\"pid\":630,\"title\":\"经验分享\",\"isclass\":0,\"sinfo\":\"优秀考生的经验分享\"},{\"id\":635,\"pid\":630,\"title\":\"下载地址\",\"isclass\":0,\"sinfo\":\"下载地址\"}]";
			break;
		case 636: // 驾车常识
			resource = "[{\"id\":637,\"pid\":636,\"title\":\"驾照年审、年检\",\"isclass\":0,\"sinfo\":\"驾照年审年检流程须知\"},{\"id\":638,\"pid\":636,\"title\":\"驾照换证\",\"isclass\":0,\"sinfo\":\"驾照各种换证须知\"},{\"id\":639,\"pid\":636,\"title\":\"驾照遗失\",\"isclass\":0,\"sinfo\":\"驾照遗失补办须知\"},{\"id\":640,\"pid\":636,\"title\":\"驾照挂失\",\"isclass\":0,\"sinfo\":\"驾照挂失办理须知\"},{\"id\":641,\"pid\":636,\"title\":\"实用驾车技巧\",\"isclass\":0,\"sinfo\":\"驾车常识技巧经验分享\"},{\"id\":647,\"pid\":636,\"title\":\"各种停车技巧\",\"isclass\":0,\"sinfo\":\"各种停车技巧大全\"}]";
			break;
		case 641: // 实用驾车技巧
			resource = "[{\"id\":642,\"pid\":641,\"title\":\"车辆基本操作\",\"isclass\":0,\"sinfo\":\"正确驾驶车辆基本操作详解\"},{\"id\":643,\"pid\":641,\"title\":\"隧道行驶注意事项\",\"isclass\":0,\"sinfo\":\"隧道驾驶安全注意事项\"},{\"id\":644,\"pid\":641,\"title\":\"特殊天气驾驶技巧\",\"isclass\":0,\"sinfo\":\"雨天、雾天、雪天等天气行车技巧\"},{\"id\":645,\"pid\":641,\"title\":\"夜间行驶技巧\",\"isclass\":0,\"sinfo\":\"夜间行车安全驾驶技巧\"},{\"id\":646,\"pid\":641,\"title\":\"刹车技巧\",\"isclass\":0,\"sinfo\":\"正确操作刹车技巧解读\"}]";
			break;
		case 647: // 各种停车技巧
			resource = "[{\"id\":648,\"pid\":647,\"title\":\"基本停车\",\"isclass\":0,\"sinfo\":\"泊车基础步骤巧解读\"},{\"id\":649,\"pid\":647,\"title\":\"垂直式停车位\",\"isclass\":0,\"sinfo\":\"垂直式停车位泊车技巧\"},{\"id\":650,\"pid\":647,\"title\":\"侧方停车位\",\"isclass\":0,\"sinfo\":\"侧方停车方法详解\"},{\"id\":651,\"pid\":647,\"title\":\"斜线停车位\",\"isclass\":0,\"sinfo\":\"斜线停车位泊车技巧\"},{\"id\":652,\"pid\":647,\"title\":\"串联式停车\",\"isclass\":0,\"sinfo\":\"串联式停车技巧详解\"},{\"id\":653,\"pid\":647,\"title\":\"并联式停车\",\"isclass\":0,\"sinfo\":\"并联式停车技巧与方法\"},{\"id\":654,\"pid\":647,\"title\":\"地下车库停车位\",\"isclass\":0,\"sinfo\":\"地下车库停车方法巧解读\"},{\"id\":655,\"pid\":647,\"title\":\"非字形车位\",\"isclass\":0,\"sinfo\":\"非字形车位停车方法\"}]";
			break;
		case 656: // 交通法规
			resource = "[{\"id\":657,\"pid\":656,\"title\":\"2013年《机动车驾驶证申领和使用规定》\",\"isclass\":0,\"sinfo\":\"驾驶证申领和使用规定\"},{\"id\":659,\"pid\":656,\"title\":\"中华人民共和国道路交通安全法（2011修正）\",\"isclass\":0,\"sinfo\":\"道路交通安全法\"},{\"id\":661,\"pid\":656,\"title\":\"道路交通安全违法行为处理程序规定\",\"isclass\":0,\"sinfo\":\"安全违法行为处理程序\"},{\"id\":662,\"pid\":656,\"title\":\"道路交通事故处理程序规定\",\"isclass\":0,\"sinfo\":\"事故处理程序规定\"},{\"id\":663,\"pid\":656,\"title\":\"酒驾新规\",\"isclass\":0,\"sinfo\":\"酒驾最新处罚条文\"}]";
			break;
		}
		// Runs before parsing, so the title is set even when the list turns out empty.
		setTitle(title);

		try {
			// Each element must have integer id, pid and isclass and string sinfo and title. The
			// getInt and getString calls throw on a missing key, which jumps to the catch and
			// keeps only the articles added before the bad element.
			JSONArray mJsonArray = new JSONArray(resource);

			for (int i = 0; i < mJsonArray.length(); i++) {
				JSONObject jsonObject = mJsonArray.getJSONObject(i);
				Article article = new Article();
				article.setId(jsonObject.getInt("id"));
				article.setPid(jsonObject.getInt("pid"));
				article.setIsclass(jsonObject.getInt("isclass"));
				article.setSinfo(jsonObject.getString("sinfo"));
				article.setTitle(jsonObject.getString("title"));
				// The detail page path is derived from the id, for example id 603 gives
				// "article/detail/603.html" before AssetPathHelper converts it into a loadable
				// URL.
				article.setUrl(AssetPathHelper.toAssetUrl("article/detail/" + article.getId() + ".html"));
				articles.add(article);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// An empty list covers three cases: an unmatched type, a parse failure on the first
		// element, or an empty array. In each of these the ListView is never looked up or given an
		// adapter.
		if (articles.size() == 0) {
			ToastUtil.show(mContext,R.string.no_data);
		} else {
			listView = (ListView) findViewById(R.id.listView1);	
			// The adapter wraps the articles list built above, so item positions map straight onto
			// that list.
			adapter = new ArticleListAdapter(ArticleListActivity.this, articles);
			listView.setAdapter(adapter);
			listView.setDividerHeight(1);
			// The listener receives this activity as its argument, tying item clicks to this
			// screen.
			listView.setOnItemClickListener(new ArticleItemClickListener(this));
		}

	}

	@Override
	protected void afterOnCreate() {
		// initView is the only step, so every view lookup and data load happens here rather than
		// in getContentResId.
		initView();
	}

}
