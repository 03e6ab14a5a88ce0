// Stand-in for the RongCloud IM SDK (not served by any registry): who is typing what; with no
// connection the stand-in never reports one.
package io.rong.imlib.TypingMessage;

public abstract class TypingStatus {
    public abstract String getTypingContentType();
}
