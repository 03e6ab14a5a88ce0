// Stand-in for Umeng social (not served by any registry): the SDK's share entity; the stand-in
// has none to give, so listeners get null.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
