/*
 * A database row of answer data for one test item. fromCursor copies five named columns from the
 * Cursor's current row into the fields through the setters, overwriting any earlier values.
 */
package com.quameto.bean;

import android.database.Cursor;

import com.quameto.db.core.CursorMappable;

public class Testdo implements CursorMappable {
	
	private int test_id;
	private int is_show_in_wrong;

	public int getTest_id() {
		return test_id;
	}

	public void setTest_id(int test_id) {
		this.test_id = test_id;
	}

	public int getIs_show_in_wrong() {
		return is_show_in_wrong;
	}

	public void setIs_show_in_wrong(int is_show_in_wrong) {
		this.is_show_in_wrong = is_show_in_wrong;
	}

	public String getLast_answer() {
		return last_answer;
	}

	public void setLast_answer(String last_answer) {
		this.last_answer = last_answer;
	}

	public int getCar_type() {
		return car_type;
	}

	public void setCar_type(int car_type) {
		this.car_type = car_type;
	}

	public int getKemu_type() {
		return kemu_type;
	}

	public void setKemu_type(int kemu_type) {
		this.kemu_type = kemu_type;
	}

	private String last_answer;
	private int car_type;
	private int kemu_type;
	
	 /**
	  * The cursor must already be positioned on a row, for example after moveToNext returned true,
	  * and must include all five columns. getColumnIndex gives -1 for a missing name, and the
	  * following read then fails.
	  */
	 @Override
	    public void fromCursor(Cursor cursor) {
		 
		 this.setTest_id(cursor.getInt(cursor.getColumnIndex("test_id")));
		 this.setIs_show_in_wrong(cursor.getInt(cursor.getColumnIndex("is_show_in_wrong")));
		 // Read as a string, so a NULL column yields null here, while the int columns are read
		 // with getInt.
		 this.setLast_answer(cursor.getString(cursor.getColumnIndex("last_answer")));
		 this.setKemu_type(cursor.getInt(cursor.getColumnIndex("kemu_type")));
		 this.setCar_type(cursor.getInt(cursor.getColumnIndex("car_type")));

      }
}
