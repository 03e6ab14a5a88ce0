/*
 * Row kinds for user messages; their ordinals double as adapter view type ids.
 */
package com.quameto.ui.activitys.examgroup.message;

enum MessageViewType {
    REPLY, SUPPORT
}
