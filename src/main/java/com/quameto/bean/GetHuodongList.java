/*
 * Three-level holder for categorised activity entries. GetHuodongList wraps an Actentry, which
 * wraps a Data object. Data keeps a separate list of HuodongBean items for each category, such as
 * sign-up, subjects one to four, coach booking, taxi and obtaining the licence. Callers reach a
 * category through getActentry().getData() and then its getter. No level is initialised here, so
 * any step can be null until it has been set.
 */
package com.quameto.bean;

import java.util.List;

public class GetHuodongList {

	/**
	 * Null until setActentry is called, so callers must check it before reaching into getData.
	 */
	private Actentry actentry;

	public Actentry getActentry() {
		return actentry;
	}

	public void setActentry(Actentry actentry) {
		this.actentry = actentry;
	}

	/**
	 * Adds one level of nesting and no logic; its data field is the only thing callers read from
	 * it.
	 */
	public static class Actentry {
		private Data data;

		public Data getData() {
			return data;
		}

		public void setData(Data data) {
			this.data = data;
		}
	}

	/**
	 * Every category is an independent list with its own getter and setter. An empty category may
	 * be either null or an empty list, so readers should handle both.
	 */
	public static class Data {
		/**
		 * Stored as a plain string next to the category lists; nothing in this class reads or
		 * checks it.
		 */
		private String code;

		/**
		 * 报名
		 */
		private List<HuodongBean> apply;

		/**
		 * 科目一
		 */
		private List<HuodongBean> subject1;

		/**
		 * 科目二
		 */
		private List<HuodongBean> subject2;

		/**
		 * 科目三
		 */
		private List<HuodongBean> subject3;

		/**
		 * 科目四
		 */
		private List<HuodongBean> subject4;

		/**
		 * 教练预约
		 */
		private List<HuodongBean> coach;

		/**
		 * dangerous, freight and passenger have the same HuodongBean list shape as the commented
		 * categories. They are read and written only through their own accessors.
		 */
		private List<HuodongBean> dangerous;

		private List<HuodongBean> freight;
		
		private List<HuodongBean> passenger;
		
		/**
		 * 出租车
		 */
		private List<HuodongBean> taxi;
		/**
		 * 拿证
		 */
		private List<HuodongBean> obtain;
		
		/**
		 * welfare follows the same pattern; its accessors come first in the class, which does not
		 * change behaviour.
		 */
		private List<HuodongBean> welfare;

		
		
		public List<HuodongBean> getWelfare() {
			return welfare;
		}

		public void setWelfare(List<HuodongBean> welfare) {
			this.welfare = welfare;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public List<HuodongBean> getApply() {
			return apply;
		}

		public void setApply(List<HuodongBean> apply) {
			this.apply = apply;
		}

		public List<HuodongBean> getSubject1() {
			return subject1;
		}

		public void setSubject1(List<HuodongBean> subject1) {
			this.subject1 = subject1;
		}

		public List<HuodongBean> getSubject2() {
			return subject2;
		}

		public void setSubject2(List<HuodongBean> subject2) {
			this.subject2 = subject2;
		}

		public List<HuodongBean> getSubject3() {
			return subject3;
		}

		public void setSubject3(List<HuodongBean> subject3) {
			this.subject3 = subject3;
		}

		public List<HuodongBean> getSubject4() {
			return subject4;
		}

		public void setSubject4(List<HuodongBean> subject4) {
			this.subject4 = subject4;
		}

		public List<HuodongBean> getCoach() {
			return coach;
		}

		public void setCoach(List<HuodongBean> coach) {
			this.coach = coach;
		}

		public List<HuodongBean> getDangerous() {
			return dangerous;
		}

		public void setDangerous(List<HuodongBean> dangerous) {
			this.dangerous = dangerous;
		}

		public List<HuodongBean> getFreight() {
			return freight;
		}

		public void setFreight(List<HuodongBean> freight) {
			this.freight = freight;
		}

		public List<HuodongBean> getPassenger() {
			return passenger;
		}

		public void setPassenger(List<HuodongBean> passenger) {
			this.passenger = passenger;
		}

		public List<HuodongBean> getTaxi() {
			return taxi;
		}

		public void setTaxi(List<HuodongBean> taxi) {
			this.taxi = taxi;
		}

		public List<HuodongBean> getObtain() {
			return obtain;
		}

		public void setObtain(List<HuodongBean> obtain) {
			this.obtain = obtain;
		}

	}

	/**
	 * One display entry: title, description, item name, icon URL, an order value and an Action to
	 * run when the entry is used.
	 */
	public static class HuodongBean {

		/**
		 * Declared with the raw Action type, so whatever payload the action carries has no
		 * compile-time type here.
		 */
		private Action action;
		private String desc;
		private String iconurl;
		private String itemname;
		/**
		 * A String, so any ordering by it is textual unless the caller converts it. For example,
		 * "10" sorts before "9".
		 */
		private String order;
		private String title;
		public Action getAction() {
			return action;
		}
		public void setAction(Action action) {
			this.action = action;
		}
		public String getDesc() {
			return desc;
		}
		public void setDesc(String desc) {
			this.desc = desc;
		}
		public String getIconurl() {
			return iconurl;
		}
		public void setIconurl(String iconurl) {
			this.iconurl = iconurl;
		}
		public String getItemname() {
			return itemname;
		}
		public void setItemname(String itemname) {
			this.itemname = itemname;
		}
		public String getOrder() {
			return order;
		}
		public void setOrder(String order) {
			this.order = order;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		
	}

}
