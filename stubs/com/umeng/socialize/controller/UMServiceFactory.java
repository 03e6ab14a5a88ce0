// Stand-in for Umeng social (not served by any registry): gives a UMSocialService that signs in
// to nothing.
package com.umeng.socialize.controller;

public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
