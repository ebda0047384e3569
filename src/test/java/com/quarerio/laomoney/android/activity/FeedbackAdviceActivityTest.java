/*
 * Exercises the feedback screen: an empty submission is refused on the device. A typed text with a
 * chosen type is then sent as request 600001 and read back from the backend's feedback list
 * through MiscHandlers.
 */
package com.quarerio.laomoney.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.quarerio.laomoney.android.BackendRule;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.backend.MiscHandlers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAdviceActivityTest {

    @Rule
    public BackendRule server = new BackendRule();


    @Test
    public void feedbackOfAChosenTypeIsKeptAndEmptyContentRefused() {
        server.loggedIn("13800000002", "e14fcd72fc01736928c70c08a0328de5");
        FeedbackAdviceActivity screen = Robolectric.buildActivity(FeedbackAdviceActivity.class).setup().get();
        RelativeLayout title = screen.findViewById(R.id.container);
        // The submit control is taken as the last child of the container layout, not looked up by
        // id.
        android.view.View submit = title.getChildAt(title.getChildCount() - 1);
        submit.performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // The refused empty submission leaves the backend's feedback list empty.
        assertTrue(MiscHandlers.feedback(server.backend).isEmpty());

        GridView types = screen.findViewById(R.id.grid_view);
        // Grid position 5 is chosen; the stored feedbackType is "6", one more than the position.
        types.performItemClick(null, 5, 5);
        EditText content = screen.findViewById(R.id.content_edit);
        content.setText("转账页面打不开");
        // an emoji typed over a selected word is refused like one typed at the cursor
        content.setSelection(2, 4);
        content.getText().replace(2, 4, "😀");
        // The replacement containing the emoji is dropped, and the text stays as it was before.
        assertEquals("转账页面打不开", content.getText().toString());
        submit.performClick();
        server.waitForCode("600001", 1);
        assertEquals("提交成功，感谢您的反馈建议", ShadowToast.getTextOfLatestToast());
        Map<String, Object> kept = MiscHandlers.feedback(server.backend).get(0);
        assertEquals("转账页面打不开", kept.get("content"));
        assertEquals("6", kept.get("feedbackType"));
        // contactWay holds the logged-in account's phone number, which is not typed on this
        // screen.
        assertEquals("13800000002", kept.get("contactWay"));
    }
}
