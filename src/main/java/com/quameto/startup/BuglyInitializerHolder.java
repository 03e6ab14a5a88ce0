/*
 * Lazily creates one cached BuglyInitializer; later calls return it and ignore their argument.
 */
package com.quameto.startup;

import android.app.Application;

public class BuglyInitializerHolder {

    private static BuglyInitializer instance;

    public static BuglyInitializer getInstance(Application application) {
        if (instance == null) {
            instance = new BuglyInitializer(application);
        }
        return instance;
    }
}
