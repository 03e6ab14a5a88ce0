/*
 * Callback that LegoLogSender fires when there is nothing to upload or after a send.
 */
package com.alnolin.clientlog;

import android.content.Context;

public abstract interface SendListener
{
  public abstract void onNoContent(Context context);

  public abstract void onSend(Context context, boolean success);
}
