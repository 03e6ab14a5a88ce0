// Stand-in for the RongCloud IM SDK (not served by any registry): a voice message type, under the
// SDK's object name.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:VcMsg")
public class VoiceMessage extends MessageContent {
}
