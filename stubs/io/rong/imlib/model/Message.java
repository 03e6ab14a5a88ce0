// Stand-in for the RongCloud IM SDK (not served by any registry): a chat message; with no
// connection the stand-in never has one.
package io.rong.imlib.model;

public abstract class Message {
    public abstract MessageContent getContent();
}
