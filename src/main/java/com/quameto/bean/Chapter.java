/*
 * Serializable record of a chapter's id, mid, title and several int counters, all public fields
 * that start at 0 or null.
 */
package com.quameto.bean;

import java.io.Serializable;

public class Chapter implements Serializable {
	private static final long serialVersionUID = -6043303911878298468L;
	public int id;
	public int mid;
	public String title;
	public int counts;
	public int errorCounts;
	public int collectCounts;
	public int removeCounts;
	public int withoutremoveCounts;
}
