/*
 * Exam home screen fixed to subject type 2 through getKemuType.
 */
package com.quameto.ui.fragment;

/**
 * 科目二首页.
 */
public class Exam2Fragment extends AbsExam2or3Fragment {

	@Override
	protected int getKemuType() {
		return 2;
	}
}
