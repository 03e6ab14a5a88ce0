/*
 * Tests settings screens and the values they store in UserPrefs. The car-type screen marks the
 * tapped row by moving a child view, and stores the choice on submit. The push switch toggles the
 * stored flag and its drawable, and schedules a reminder alarm only when turned on. The night
 * switch lives on the home screen. The city picker either opens the picked city's school list,
 * which stores the chosen school, or returns the city as a result when opened with INTENT_FROM 1.
 * A search box there filters the cities.
 */
package com.quameto.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quameto.TestServer;
import com.quameto.bean.City;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The user's settings: car type, push switch, night mode, and the city picker. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Robolectric makes a new test instance for each test, so this field holds that test's
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theTappedCarTypeIsMarkedAloneAndStored() {
        SetCarTypeActivity screen = Robolectric.buildActivity(SetCarTypeActivity.class).setup().get();
        ViewGroup c = screen.findViewById(R.id.rlCarTypeC);
        ViewGroup b = screen.findViewById(R.id.rlCarTypeB);
        // The check mark is a child view of the marked row. After B is tapped, C has one child
        // fewer and B has the count C had.
        int marked = c.getChildCount();
        b.performClick();
        assertEquals("the check mark left the C row", marked - 1, c.getChildCount());
        assertEquals(marked, b.getChildCount());

        screen.findViewById(R.id.btnSubmit).performClick();
        // Car type B is stored as 1.
        assertEquals(1, UserPrefs.getCarType(app));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thePushSwitchStoresTheChoiceAndSchedulesTheReminderWhenOn() {
        View push = Robolectric.buildActivity(SetActivity.class).setup().get().findViewById(R.id.iv_push);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // The first tap turns push off: the flag is stored false, the off drawable is shown and no
        // alarm is scheduled.
        push.performClick();
        assertFalse(UserPrefs.isPush(app));
        assertEquals(R.drawable.table_off, shadowOf(push.getBackground()).getCreatedFromResId());
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        // The second tap turns push on and schedules a reminder, whose trigger time falls at hour
        // 12.
        push.performClick();
        assertTrue(UserPrefs.isPush(app));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
        assertEquals("the first reminder: three days on at noon", 12, at.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void theNightSwitchOnHomeStoresNightMode() throws Exception {
        // The home screen is built against the test server, which has no answers registered here.
        TestServer.start();
        TextView night = Robolectric.buildActivity(NewHomeActivity.class).setup().get().findViewById(R.id.tv_switch_night);
        night.performClick();
        assertTrue(UserPrefs.isNightMode(app));
        // After switching to night mode, the button reads the "day" string, offering the way back.
        assertEquals(app.getString(R.string.day), night.getText().toString());
    }

    private SetCityActivity cities(Intent intent) throws Exception {
        final SetCityActivity screen = Robolectric.buildActivity(SetCityActivity.class, intent).setup().get();
        // The city list fills asynchronously; the helper returns only once its adapter is set.
        TestServer.waitFor("the city list", () -> ((ListView) screen.findViewById(R.id.listView1)).getAdapter() != null);
        return screen;
    }

    @Test
    public void aPickedCityOpensItsSchoolsOrGoesBackToTheCaller() throws Exception {
        SetCityActivity fromHome = cities(new Intent(app, SetCityActivity.class));
        ((GridView) fromHome.findViewById(R.id.gridview1)).performItemClick(null, 2, 2);
        Intent schools = shadowOf(fromHome).getNextStartedActivity();
        assertEquals(SetSchoolActivity.class.getName(), schools.getComponent().getClassName());
        assertEquals("143 广州 广东", schools.getStringExtra("cityId") + " " + schools.getStringExtra("cityName")
                + " " + schools.getStringExtra("proname"));
        // The server starts only now, since the city screens above needed no answers.
        TestServer.start();
        TestServer.answer("api/mobile/jx.asp", "{\"school\":[{\"id\":\"7\",\"name\":\"东方驾校\",\"pinyin\":\"dongfang\"}]}");
        SetSchoolActivity school = Robolectric.buildActivity(SetSchoolActivity.class, schools).setup().get();
        ListView list = school.findViewById(R.id.listViewschool);
        TestServer.waitFor("the schools", () -> list.getAdapter() != null);
        // The picked cityId is sent as cityid=143.
        assertTrue(TestServer.request("api/mobile/jx.asp").contains("cityid=143"));
        // Position 1, not 0, selects the single returned school. Choosing it stores its id and
        // name and finishes the screen.
        list.performItemClick(null, 1, 1);
        assertEquals("7 东方驾校", UserPrefs.getSchoolId(app) + " " + UserPrefs.getSchoolName(app));
        assertTrue(school.isFinishing());

        // With INTENT_FROM 1, a picked city is returned to the caller instead of opening schools.
        SetCityActivity fromCarDealer = cities(new Intent(app, SetCityActivity.class).putExtra("INTENT_FROM", 1));
        EditText search = fromCarDealer.findViewById(R.id.filter_edit);
        // "a1" matches no city and shows the no-result view; "杭" matches exactly one.
        search.setText("a1");
        assertEquals(View.VISIBLE, fromCarDealer.findViewById(R.id.txvSearchNoResult).getVisibility());
        search.setText("杭");
        ListView found = fromCarDealer.findViewById(R.id.listViewSearchResult);
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        // The result carries the City under INTENT_ENTITY, here id 34, 杭州, 浙江.
        assertEquals(Activity.RESULT_OK, shadowOf(fromCarDealer).getResultCode());
        City city = (City) shadowOf(fromCarDealer).getResultIntent().getSerializableExtra(SetCityActivity.INTENT_ENTITY);
        assertEquals("34 杭州 浙江", city.getId() + " " + city.getName() + " " + city.getProname());
    }
}
