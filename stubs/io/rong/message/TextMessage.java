// Stand-in for the RongCloud IM SDK (not served by any registry): a text message type, under the
// SDK's object name.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:TxtMsg")
public class TextMessage extends MessageContent {
}
