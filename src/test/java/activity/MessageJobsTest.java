/*
 * Robolectric tests of the message screens, reached as a user would from the message hub: inbox to
 * thread and reply, compose to sent box, the sent box's detail, and the refusal of a blank
 * message. Each step takes the intent the previous screen started and builds the next activity
 * from it. The server is reset after every test, since sending adds rows that later tests' exact
 * row lists would otherwise include. A last test checks that the chat screen's timer thread ends
 * with the screen.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbefen.bbs_apps.R;

import helper.SessionManager;
import helper.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/** Message jobs, each started from the hub: inbox and reply, compose, sent box. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // A logged-in session is stored before any screen opens, so the screens do not redirect to
        // login.
        new SessionManager(RuntimeEnvironment.getApplication())
                .setLogin(true, "rina@mail.example", "Alya", "1001", "a1b2c3d4", "18", "12");
    }

    @After
    public void tearDown() {
        server.SchoolServer.reset();
    }

    /** Opens the hub by intent, as nothing in the app starts it, clicks a button and follows it. */
    private static Activity fromHub(int button, Class<?> expected) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MessageChooseActivity.class);
        in.putExtra("user_email", "rina@mail.example");
        in.putExtra("child_name", "Alya");
        in.putExtra("student_id", "1001");
        Activity hub = Robolectric.buildActivity(MessageChooseActivity.class, in).setup().get();
        hub.findViewById(button).performClick();
        return follow(hub, expected);
    }

    private static Activity follow(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call sees
        // the next start in order.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return (Activity) Robolectric.buildActivity(expected.asSubclass(Activity.class), next).setup().get();
    }

    /** The message texts the list shows, once the server has answered with at least min rows. */
    private static List<String> rows(Activity a, int min) {
        ListView lv = (ListView) a.findViewById(R.id.listView);
        // Waiting for a minimum count, not only an adapter, lets callers wait for a row that a
        // send should add, as with three rows after a reply.
        TestSupport.waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= min);
        ListAdapter ad = lv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ad.getCount(); i++) {
            out.add(((TextView) ad.getView(i, null, lv).findViewById(R.id.textMsg)).getText().toString());
        }
        return out;
    }

    @Test
    public void inboxOpensMessageAndReplyJoinsThread() {
        Activity inbox = fromHub(R.id.btnInbox, MessageActivity.class);
        // Inbox rows cut longer texts to their first 25 characters plus " ...": the 48-character
        // hat message shows as "Please bring a hat for th ...".
        assertEquals(Arrays.asList("Please bring a hat for th ...", "School closes early on Fr ..."), rows(inbox, 1));

        ListView lv = (ListView) inbox.findViewById(R.id.listView);
        lv.performItemClick(null, 0, 0);
        Activity detail = follow(inbox, DetailMessageActivity.class);
        // The first inbox row opens its thread with that message's ID, 61, as the MID extra.
        assertEquals("61", detail.getIntent().getStringExtra("MID"));
        assertEquals(Arrays.asList("Please bring a hat for the garden walk tomorrow.", "Noted, thank you."), rows(detail, 1));

        ((EditText) detail.findViewById(R.id.txtSend)).setText("We will bring one.");
        detail.findViewById(R.id.btnSend).performClick();
        // The reply is appended as the third thread entry, after the two shown before.
        assertEquals("We will bring one.", rows(detail, 3).get(2));
        assertEquals("Your Message has been sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void composedMessageShowsInSentBox() {
        Activity compose = fromHub(R.id.btnCompose, ComposeMessageActivity.class);
        ((EditText) compose.findViewById(R.id.txtMessage)).setText("Can Alya join the swimming class?");
        compose.findViewById(R.id.btnSend).performClick();
        // The compose screen opens the sent box only once the server has accepted the message, so
        // the test waits for that start.
        TestSupport.waitUntil(() -> shadowOf(compose).peekNextStartedActivity() != null);
        assertEquals("Your Message has been sent", ShadowToast.getTextOfLatestToast());

        Activity sent = follow(compose, SentMessageActivity.class);
        // The new message lands at index 2, after the two existing sent rows, and is cut at 25
        // characters the same way.
        assertEquals("Can Alya join the swimmin ...", rows(sent, 3).get(2));
    }

    @Test
    public void emptyMessageIsRefused() {
        Activity compose = fromHub(R.id.btnCompose, ComposeMessageActivity.class);
        ((EditText) compose.findViewById(R.id.txtMessage)).setText("   ");
        compose.findViewById(R.id.btnSend).performClick();
        assertEquals("Please write your message", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(compose).getNextStartedActivity());
    }

    @Test
    public void sentBoxOpensSentMessage() {
        Activity sent = fromHub(R.id.btnSent, SentMessageActivity.class);
        assertEquals(Arrays.asList("Noted, thank you.", "Alya will be absent on Mo ..."), rows(sent, 1));

        ((ListView) sent.findViewById(R.id.listView)).performItemClick(null, 1, 1);
        Activity detail = follow(sent, DetailSentMessageActivity.class);
        assertEquals(Arrays.asList("Alya will be absent on Monday."), rows(detail, 1));
    }

    @Test
    public void chatTimerEndsWithTheChat() throws InterruptedException {
        // A snapshot of live threads taken first lets the test pick out the single java.util.Timer
        // thread the chat screen creates; such threads are named "Timer-" plus a number.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MessageTeacher> chat = Robolectric.buildActivity(MessageTeacher.class).setup();
        List<Thread> timers = new ArrayList<>(Thread.getAllStackTraces().keySet());
        timers.removeIf(t -> before.contains(t) || !t.getName().startsWith("Timer-"));
        assertEquals(1, timers.size());
        // Pause, stop and destroy must cancel the timer, so its thread ends within the two-second
        // join.
        chat.pause().stop().destroy();
        timers.get(0).join(2000);
        assertFalse(timers.get(0).isAlive());
    }
}
