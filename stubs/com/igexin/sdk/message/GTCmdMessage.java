// Stand-in for the Getui push SDK (not served by any registry): the result of a push command,
// handed to GTIntentService in an Intent; the action tells which command.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
