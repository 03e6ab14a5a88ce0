/*
 * One page of the user's questions. Paging fields tell whether this is the last page and give its
 * index and size. The asks list holds the entries. Each AsksEntity carries ask time, text, image
 * and gif URLs, like and comment counts, an int type and a detail Action whose payload is a
 * CircleInfo2. The outer class and its nested classes implement Serializable, which Java
 * serialization of the page needs for every object reachable through asks.
 */
package com.quameto.bean;

import com.quameto.b.request.CircleInfo2;

import java.io.Serializable;
import java.util.List;

public class MyQuestionBean implements Serializable{

	/**
	 * A fixed serialVersionUID keeps previously serialized pages readable after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 4140012421758047441L;

    /**
     * Lets a pager decide whether to request pageindex + 1; it is stored exactly as set, with no
     * check against the size of asks.
     */
    private boolean lastpage;
	
	private int pageindex;

	private int pagesize;
	
	private List<AsksEntity> asks;

	
	
	public boolean isLastpage() {
		return lastpage;
	}

	public void setLastpage(boolean lastpage) {
		this.lastpage = lastpage;
	}

	public int getPageindex() {
		return pageindex;
	}

	public void setPageindex(int pageindex) {
		this.pageindex = pageindex;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public List<AsksEntity> getAsks() {
		return asks;
	}

	public void setAsks(List<AsksEntity> asks) {
		this.asks = asks;
	}

	/**
	 * Wraps each image address in its own object, so imageurl is a list of these rather than a
	 * list of strings.
	 */
	public static class ImageurlEntity implements Serializable {

		private static final long serialVersionUID = -2781485721567984605L;

        private String imgUrl;

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public String getImgUrl() {
			return imgUrl;
		}

	}

	public static class InfoidEntity implements Serializable {

		private static final long serialVersionUID = -2029059774579070657L;
		private String infoid;

		public String getInfoid() {
			return infoid;
		}

		public void setInfoid(String infoid) {
			this.infoid = infoid;
		}

	}

	/**
	 * Has no declared serialVersionUID, so Java serialization computes one from the class
	 * structure, and field changes alter it.
	 */
	public static class AsksEntity implements Serializable {

		private int liketip;
		
		public int getLiketip() {
            return liketip;
        }

        public void setLiketip(int liketip) {
            this.liketip = liketip;
        }

        public int getCommenttip() {
            return commenttip;
        }

        public void setCommenttip(int commenttip) {
            this.commenttip = commenttip;
        }

        private int commenttip;
		private String asktime;
		private String content;
		private List<ImageurlEntity> imageurl;

		public String getAsktime() {
			return asktime;
		}

		/**
		 * The parameter is named infoid, but its value is stored into asktime.
		 */
		public void setAsktime(String infoid) {
			this.asktime = infoid;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public List<ImageurlEntity> getImageurl() {
			return imageurl;
		}

		public void setImageurl(List<ImageurlEntity> url) {
			this.imageurl = url;
		}


		private String gifurl;

		public String getGifurl() {
			return gifurl;
		}

		public void setGifurl(String gifurl) {
			this.gifurl = gifurl;
		}

		public String getGifheadurl() {
			return gifheadurl;
		}

		public void setGifheadurl(String gifheadurl) {
			this.gifheadurl = gifheadurl;
		}
		
		private String gifheadurl;

		
		private int type; 

		
		/**
		 * Typed with CircleInfo2, so code reading the action gets that payload type without a
		 * cast.
		 */
		private Action<CircleInfo2> detailaction;

        public int getType() {
    		return type;
    	}

    	public void setType(int type) {
    		this.type = type;
    	}

    	public Action<CircleInfo2> getDetailaction() {
            return detailaction;
        }

        public void setDetailaction(Action<CircleInfo2> detailaction) {
            this.detailaction = detailaction;
        }
        
	}

}
