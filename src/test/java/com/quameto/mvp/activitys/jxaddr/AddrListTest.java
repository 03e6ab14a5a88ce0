/*
 * Opens the training-ground list for school id 55 against TestServer. One test checks the names,
 * addresses and count text rendered from a two-ground answer and the jxid sent; the other answers
 * with a failure, waits for the error view, swaps in a good answer and taps the error view to
 * reload.
 */
package com.quameto.mvp.activitys.jxaddr;

import static com.quameto.TestServer.answer;
import static com.quameto.TestServer.find;
import static com.quameto.TestServer.request;
import static com.quameto.TestServer.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quameto.TestServer;
import com.quameto.kmer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 驾校训练场: the school's training grounds from the server; a failed load is retried by a tap. */
@RunWith(RobolectricTestRunner.class)
public class AddrListTest {

    @Before
    public void setUp() throws Exception {
        // The server is started before each test so the answers each test registers are served to
        // the screen it opens.
        TestServer.start();
    }

    /**
     * Both tests open the screen the same way; jxid 55 is the value the request is checked to
     * carry.
     */
    private Activity open() {
        return Robolectric.buildActivity(AddrListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddrListActivity.class).putExtra("jxid", "55")).setup().get();
    }

    @Test
    public void showsTheGroundsOfTheSchool() throws Exception {
        answer("jxaddress", "{\"code\":0,\"result\":{\"cdaddress\":[{\"name\":\"东场\",\"address\":\"东路1号\"},"
                + "{\"name\":\"西场\",\"address\":\"西路2号\"}]}}");
        View root = open().getWindow().getDecorView();
        waitFor("the grounds", () -> find(root, "西路2号") != null);
        assertNotNull(find(root, "东场"));
        // The two grounds in the answer give the count of 2 in this text.
        assertNotNull(find(root, "共2个训练场"));
        assertTrue(request("jxaddress").contains("jxid=55"));
    }

    @Test
    public void aFailedLoadIsRetriedByATap() throws Exception {
        // A non-zero code with no result is expected to show ll_network_error.
        answer("jxaddress", "{\"code\":1}");
        Activity screen = open();
        View root = screen.getWindow().getDecorView();
        View error = screen.findViewById(R.id.ll_network_error);
        waitFor("the failure", () -> error.getVisibility() == View.VISIBLE);
        // The answer is swapped before the click, so the reload started by tapping the error view
        // receives the good response.
        answer("jxaddress", "{\"code\":0,\"result\":{\"cdaddress\":[{\"name\":\"东场\",\"address\":\"东路1号\"}]}}");
        error.performClick();
        waitFor("the grounds", () -> find(root, "东场") != null);
    }
}
