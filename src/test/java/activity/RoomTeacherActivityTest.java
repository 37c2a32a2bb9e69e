/*
 * Opens the secondary teacher chat from the dashboard for student 1004, checks the two-message
 * thread and sends a reply. The h4000dp qualifier gives a very tall screen, so the list has room
 * to lay out all of its rows.
 */
package activity;

import static activity.SecondaryJobs.*;
import static helper.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.ixbefen.bbs_apps.R;

import helper.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The secondary teacher chat: the thread, and sending a reply. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class RoomTeacherActivityTest {

    @Test
    public void threadAndReply() {
        login("1004", "4");
        RoomTeacherActivity chat = fromDashboard(R.id.imgWA, RoomTeacherActivity.class);
        ListView lv = rows(chat, R.id.listView, 2);
        assertEquals("Mrs. Wati", text(lv.getChildAt(0), R.id.textName));
        assertEquals("Me", text(lv.getChildAt(1), R.id.textName));

        assertEquals(View.GONE, chat.findViewById(R.id.textReply).getVisibility());
        EditText text = chat.findViewById(R.id.txtSend);
        text.setText("See you at the gate ");
        // The send button is found as a Button among the text field's siblings rather than by id.
        // Every Button in that parent gets clicked.
        ViewGroup form = (ViewGroup) text.getParent();
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof Button) {
                form.getChildAt(i).performClick();
            }
        }
        TestSupport.waitUntil(() -> "Your Message has been sent".equals(ShadowToast.getTextOfLatestToast()));
        ListView after = rows(chat, R.id.listView, 3);
        // The shown message has no trailing space, though the typed text ended with one.
        assertEquals("See you at the gate", text(after.getChildAt(2), R.id.textMessage));
        assertEquals("Me", text(after.getChildAt(2), R.id.textName));
    }
}
