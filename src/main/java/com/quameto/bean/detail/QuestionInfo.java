/*
 * Holds one question-and-answer record as six String fields: the asker's name, the ask time and
 * the question, plus the answerer's name, the answer time and the answer. Each field has a plain
 * getter and setter with no checks, so any field may be null, and the time fields are never
 * parsed.
 */
package com.quameto.bean.detail;

public class QuestionInfo {
    
	/**
	 * 答者 name
	 */
	private String answername;
	/**
	 * 问题时间
	 */
	private String asktime;
	/**
	 * 回答时间
	 */
	private String answertime;
	/**
	 * 答案
	 */
	private String answer;
	
	/**
	 * 问者
	 */
	private String askname;
	
	/**
	 * 问题
	 */
	private String qusetion;



	public String getAnswer() {
		return answer;
	}

	public String getAnswername() {
		return answername;
	}

	public String getAnswertime() {
		return answertime;
	}

	

	public String getAskname() {
		return askname;
	}

	public String getAsktime() {
		return asktime;
	}

	public String getQusetion() {
		return qusetion;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setAnswername(String answername) {
		this.answername = answername;
	}

	public void setAnswertime(String answertime) {
		this.answertime = answertime;
	}

	public void setAskname(String askname) {
		this.askname = askname;
	}

	public void setAsktime(String asktime) {
		this.asktime = asktime;
	}

	public void setQusetion(String qusetion) {
		this.qusetion = qusetion;
	}

	@Override
	public String toString() {
		// Wraps each value in single quotes by concatenation, so a null field prints as 'null' and
		// looks the same as the four-letter string "null". For example, answer set to null gives
		// answer='null'.
		return "QuestionInfo{" +
				"answername='" + answername + '\'' +
				", asktime='" + asktime + '\'' +
				", answertime='" + answertime + '\'' +
				", answer='" + answer + '\'' +
				", askname='" + askname + '\'' +
				", qusetion='" + qusetion + '\'' +
				'}';
	}


}
