// Stand-in for the RongCloud IM kit (not served by any registry): the events the kit posts; with
// no connection the stand-in posts none.
package io.rong.imkit.model;

public class Event {

    public static class OnReceiveMessageEvent {
    }

    public static class ConversationRemoveEvent {
    }
}
