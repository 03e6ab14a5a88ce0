// Stand-in for the RongCloud IM SDK (not served by any registry): the annotation naming a message
// type's object name.
package io.rong.imlib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MessageTag {
    String value();
}
