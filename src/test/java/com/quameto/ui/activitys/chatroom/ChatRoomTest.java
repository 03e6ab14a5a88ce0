/*
 * Checks the chat room screen: the list of local users, the city room button, the group link and
 * the rooms for each subject's exam. setUp starts the server, stores a logged-in user and the city
 * id and name in UserPrefs, and answers the users request. room builds the screen and waits until
 * the named requests have been sent and their answers delivered. Outgoing chats are checked
 * through targetId, which joins the intent's targetId and title query parameters.
 */
package com.quameto.ui.activitys.chatroom;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.request;
import static com.quameto.TestServer.started;
import static com.quameto.TestServer.tap;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.quameto.TestServer;
import com.quameto.bean.login.LoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.mvp.activitys.examgroup.MyStudyNoteActivity;
import com.quameto.mvp.activitys.rongyun.ChatDetailActivity;
import com.quameto.ui.activitys.examgroup.GroupDetailActivity;
import com.quameto.ui.activitys.examsprint.ExamSprintActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** 聊天室: the city's users and their notes, the city's room, the rooms of the exam days or the sprint page. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // The user's realUserCode 42 is the one the exam check request carries in its path.
        UserPrefs.saveLoginUser(app, new Gson().fromJson("{\"realUserCode\":\"42\",\"nickname\":\"Lee\",\"sex\":\"0\"}", LoginUserInfo.class));
        UserPrefs.setCityId(app, "110");
        UserPrefs.setCityName(app, "杭州");
        // The single listed user carries a useraction that opens a study note page with infoid 88,
        // which is checked when the user is tapped.
        answer("im/localcity/users", "{\"code\":0,\"result\":{\"userlist\":[{\"nickname\":\"小李\",\"face\":\"\","
                + "\"useraction\":{\"actiontype\":\"loadpage\",\"pagetype\":\"studynote\",\"extparam\":{\"infoid\":\"88\"}}}]}}");
    }

    /** The room as the community page opens it, once the given requests are answered. */
    private ChatRoomActivity room(String... answered) throws Exception {
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, new Intent(app, ChatRoomActivity.class)).setup().get();
        // The users list arrives first, and waiting for it shows the screen has loaded.
        waitFor("the city's users", () -> find(room.getWindow().getDecorView(), "小李") != null);
        // An answer can only be delivered once its request has gone out. The loop below then gives
        // the callbacks 20 rounds of 50 ms looper time and 50 ms sleep.
        for (String path : answered) {
            waitFor(path, () -> request(path) != null);
        }
        for (int i = 0; i < 20; i++) { // the answers are handed to the screen on the main looper
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return room;
    }

    private static String targetId(Intent intent) {
        assertEquals(ChatDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The two values are joined by a space, so room 512 in 杭州 gives "512 杭州".
        return intent.getData().getQueryParameter("targetId") + " " + intent.getData().getQueryParameter("title");
    }

    @Test
    public void theCitysUsersAreShownAndOpenTheirNotes() throws Exception {
        tap(room().getWindow().getDecorView(), "小李");
        Intent note = started();
        assertEquals(MyStudyNoteActivity.class.getName(), note.getComponent().getClassName());
        assertEquals("88", note.getStringExtra("STUDY_USER_ID"));
        assertEquals("小李", note.getStringExtra("INTENT_KEY_USERNICKNAME"));
    }

    @Test
    public void theCityButtonsOpenTheCitysRoomOrBeijingsUntilItIsKnown() throws Exception {
        ChatRoomActivity room = room("baoming/statistics");
        room.findViewById(R.id.im_city).performClick();
        assertEquals("301 北京", targetId(started())); // no answer: no room id
        assertTrue(request("baoming/statistics").contains("cityid=110"));
        // Once the statistics answer carries a cateid, a newly built room uses it with the stored
        // city name.
        answer("baoming/statistics", "{\"code\":0,\"result\":{\"cateid\":\"512\"}}");
        // Clearing the recorded requests makes the next room wait for a new statistics request,
        // not the old one.
        TestServer.requests.clear();
        room = room("baoming/statistics");
        room.findViewById(R.id.im_city).performClick();
        Intent chat = started();
        assertEquals("512 杭州", targetId(chat));
        ChatDetailActivity conversation = Robolectric.buildActivity(ChatDetailActivity.class, chat).setup().get();
        assertNotNull(find(conversation.getWindow().getDecorView(), "杭州")); // the stand-in's conversation is empty
        room.findViewById(R.id.lv_more).performClick(); // the city's groups
        Intent more = started();
        assertEquals(GroupDetailActivity.class.getName(), more.getComponent().getClassName());
        // The group extra prints as a map whose infoid is the number 512.0.
        assertEquals("杭州 {infoid=512.0}", more.getStringExtra("title") + " " + more.getSerializableExtra("extparam"));
    }

    @Test
    public void aSubjectWithAnExamDayOpensItsRoomElseTheSprintPage() throws Exception {
        // Four subjects: the first has a date, the second an empty one, and the other two none.
        answer("exam/ready/check/42", "{\"code\":0,\"result\":{\"data\":[{\"exam_date\":\"2026-12-20\"},{\"exam_date\":\"\"},{},{}]}}");
        ChatRoomActivity room = room("exam/ready/check/42");
        room.findViewById(R.id.im_kemu1).performClick();
        // A dated subject opens a room whose id is its exam date followed by -1 for subject one.
        assertEquals("2026-12-20-1", targetId(started()).split(" ")[0]);
        // Subject two's empty date leads to the sprint page, which is passed kemuType 2.
        room.findViewById(R.id.im_kemu2).performClick();
        Intent sprint = started();
        assertEquals(ExamSprintActivity.class.getName(), sprint.getComponent().getClassName());
        assertEquals(2, sprint.getIntExtra("kemuType", 0));
    }
}
