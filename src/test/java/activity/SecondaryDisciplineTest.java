/*
 * Checks the secondary discipline and newsletter buttons, whose target depends on the campus code
 * given at login. Each case logs student 1004 in with a campus code and opens the screen the
 * dashboard button leads to. It then checks the rows, the yellow-form link, or the page that
 * opens. One test destroys a discipline screen before its answer arrives and checks that no dialog
 * appears afterwards.
 */
package activity;

import static activity.SecondaryJobs.*;
import static helper.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.ixbefen.bbs_apps.R;
import com.ixbefen.bbs_apps.SecondaryMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The campus-dependent dashboard buttons: discipline (with its yellow form) and newsletter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class SecondaryDisciplineTest {

    @Before
    public void setUp() {
        // Tests that pick no campus of their own run on campus 4, which opens the PIK discipline
        // screen.
        login("1004", "4");
    }

    @Test
    public void disciplineOnEachCampusWithItsYellowForm() {
        String base = "/library/html2pdf/examples/report_yellow_form_student";
        // Each row gives a campus code, the discipline screen it must open and the start of its
        // yellow-form link. Code 14 opens the generic screen, which hides its download button, so
        // its link is null.
        Object[][] campuses = {{"KJS", SecondaryDisciplineKJActivity.class, "https://zone.portal.example" + base + "_kj"},
                {"4", SecondaryDisciplinePIKActivity.class, "https://reports.school.example" + base},
                {"6", SecondaryDisciplineBDGActivity.class, "https://zone.school.example" + base + "_bdg"},
                {"SMGS", SecondaryDisciplineSMGActivity.class, "https://reports.school.example" + base + "_smg"},
                {"10", SecondaryDisciplineMLGActivity.class, "https://zone.portal.example" + base + "_mlg"},
                {"14", SecondaryDisciplineActivity.class, null}};
        for (Object[] c : campuses) {
            login("1004", (String) c[0]);
            @SuppressWarnings("unchecked")
            Activity d = fromDashboard(R.id.imgDiscipline, (Class<Activity>) c[1]);
            rows(d, R.id.listView, 2);
            View download = d.findViewById(R.id.btnDownload);
            if (c[1] == SecondaryDisciplineActivity.class) {
                assertEquals(View.GONE, download.getVisibility());
            } else {
                // The whole link must match, including the student id query value exactly as
                // written.
                assertEquals(c[2] + ".php?student_id=MTAwNA==", click(d, download).getDataString());
            }
        }
    }

    /** A screen left before its empty answer comes shows no "No Discipline" dialog on its dead window. */
    @Test
    public void noDialogOnceTheScreenIsGone() {
        // Student 1001 on campus 14 gets an empty answer, the case that shows the No Discipline
        // dialog on a live screen.
        login("1001", "14");
        // Nothing here runs the main looper, so the answer can only be delivered after destroy.
        ActivityController<SecondaryDisciplineActivity> c = Robolectric
                .buildActivity(SecondaryDisciplineActivity.class, extras(SecondaryDisciplineActivity.class)).create().start().resume();
        ListView lv = c.get().findViewById(R.id.listView);
        c.pause().stop().destroy();
        // The adapter being set shows the answer was handled after destroy; even so, no dialog may
        // exist.
        waitUntil(() -> lv.getAdapter() != null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void answerACaseOnPIKS() {
        SecondaryDisciplinePIKActivity d = fromDashboard(R.id.imgDiscipline, SecondaryDisciplinePIKActivity.class);
        ListView lv = rows(d, R.id.listView, 2);
        assertEquals(View.GONE, lv.getChildAt(1).findViewById(R.id.btnNoted).getVisibility());
        // btnCall answers the first case; the second row's answer buttons are already hidden.
        lv.getChildAt(0).findViewById(R.id.btnCall).performClick();
        confirmSubmitted(d);

        // Reopening with the same extras reloads the rows, and the first case's response must now
        // contain Please Call.
        ListView again = rows(open(extras(SecondaryDisciplinePIKActivity.class), SecondaryDisciplinePIKActivity.class), R.id.listView, 2);
        assertEquals(View.GONE, again.getChildAt(0).findViewById(R.id.btnNoted).getVisibility());
        assertEquals(true, text(again.getChildAt(0), R.id.textRespond).contains("Please Call"));
    }

    @Test
    public void newsletterOrTheCampusNewsPage() {
        // Campuses 2, PIKS and BDGS send the newsletter button straight to a campus news page;
        // campus 8 instead opens the newsletter screen, which opens a file.
        String[][] campuses = {{"2", "https://connect.school.example/"}, {"PIKS", "https://estvivens.school.example/"},
                {"BDGS", "https://quill.school.example/"}};
        for (String[] c : campuses) {
            login("1004", c[0]);
            SecondaryMainActivity main = dashboard();
            assertEquals(c[1], click(main, main.findViewById(R.id.imgNewsletter)).getDataString());
        }
        login("1004", "8");
        SecondaryNewsletterActivity n = fromDashboard(R.id.imgNewsletter, SecondaryNewsletterActivity.class);
        assertEquals("https://portal.example/uploads/files/sec_news_may.pdf", browser(n));
    }
}
