/*
 * One test that UserPrefs reads back what it writes, that getRealName returns the user name until
 * a real name is set, and that the values land in the "com.quameto.kmer" preferences file.
 */
package com.dortefen.android.lib.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.quameto.dao.database.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** UserPrefs' shared values pass through the provider that App names, into its one file. */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesProviderTest {

    @Test
    public void valuesOfEachKindGoThroughTheProviderIntoItsFile() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("App counted this start", 1, UserPrefs.getAppOpenCount(app));

        UserPrefs.setUserName(app, "小王");
        assertEquals("no real name: the user name", "小王", UserPrefs.getRealName(app));
        UserPrefs.setUserRealName(app, "王五");
        UserPrefs.setOnlyErrorQuestions(app, true);
        assertEquals("王五", UserPrefs.getRealName(app));
        assertTrue(UserPrefs.isOnlyErrorQuestions(app));
        // Reads the file directly, not through UserPrefs, so this proves where the value is
        // stored.
        assertEquals("王五", app.getSharedPreferences("com.quameto.kmer", Context.MODE_PRIVATE).getString("user_realname", null));
    }
}
