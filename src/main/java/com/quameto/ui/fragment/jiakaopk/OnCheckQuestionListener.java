/*
 * Callback that PKFragment invokes after each answer check, passing whether it was wrong.
 */
package com.quameto.ui.fragment.jiakaopk;

public abstract interface OnCheckQuestionListener
{
	public abstract void onCheckQuestion(boolean mWrong);
}
