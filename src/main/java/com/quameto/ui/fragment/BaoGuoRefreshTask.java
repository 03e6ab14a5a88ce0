/*
 * Timer task whose every run posts an empty message to the fragment's mHandler, handing the work
 * to that handler's thread.
 */
package com.quameto.ui.fragment;

import java.util.TimerTask;

class BaoGuoRefreshTask extends TimerTask {
   final AbsBaoGuoBaseListFragment fragment;

   BaoGuoRefreshTask(AbsBaoGuoBaseListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      fragment.mHandler.obtainMessage().sendToTarget();
   }
}
