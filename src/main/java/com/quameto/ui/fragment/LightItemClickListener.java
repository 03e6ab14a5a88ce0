/*
 * Item handler for LightFragment's voice list that schedules a LightVoicePlayTask for the tapped
 * position, run 20 ms later.
 */
package com.quameto.ui.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

class LightItemClickListener implements  AdapterView.OnItemClickListener{
   final LightFragment owner;

   LightItemClickListener(LightFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onItemClick(final AdapterView<?> parent,
                           final View v, final int position, long id) {
      // new Handler() binds to the looper of the thread delivering the click.
      new Handler().postDelayed(new LightVoicePlayTask(this, position), 20);

   }
}
