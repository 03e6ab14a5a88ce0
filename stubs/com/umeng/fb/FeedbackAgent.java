// Stand-in for Umeng feedback (not served by any registry): there is no feedback service or
// screen, so starting it does nothing.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

    public FeedbackAgent(Context context) {
    }

    public void startFeedbackActivity() {
    }
}
