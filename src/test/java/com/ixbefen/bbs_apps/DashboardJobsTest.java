/*
 * Tests the jobs the dashboards share: the profile-update prompt, the version-update prompt, the
 * switch to the offline screen and logout. Each test writes a session with setLogin and then
 * builds a dashboard activity with no intent. After a click in a dialog, the test runs the main
 * looper once and then reads the intent that the shadow activity queued. setUp starts the server,
 * which start only does once per JVM, and it does not reload the records.
 */
package com.ixbefen.bbs_apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;

import activity.LoginActivity;

import helper.SessionManager;
import helper.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs every dashboard shares: profile check, version check, offline screen, logout. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    /**
     * The same session helper that writes the login is read back in the logout test to check that
     * it was cleared.
     */
    private SessionManager session;

    @Before
    public void setUp() {
        TestSupport.startServer();
        session = new SessionManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void profileCheckAsksForAnUpdateAndOpensThePortal() {
        // Student 1002 logged in on the primary dashboard, where the profile dialog is expected.
        session.setLogin(true, "rina@mail.example", "Bima", "1002", "a1b2c3d4", "1", "3");
        Activity a = Robolectric.buildActivity(PrimaryMainActivity.class).setup().get();
        // dialogText waits until a dialog is showing and joins all of its visible texts, so
        // contains matches against the title and the message together.
        assertTrue(TestSupport.dialogText().contains("Update Your Profile"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // A condition that is always true idles the main looper exactly once, so the work queued
        // by the click runs before the intent is read.
        TestSupport.waitUntil(() -> true);
        // getNextStartedActivity also removes the intent from the shadow's queue.
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://portal.example/parentapps/", browser.getDataString());
    }

    @Test
    public void newerVersionOnTheServerPromptsAnUpdate() {
        session.setLogin(true, "rina@mail.example", "Dimas", "1004", "a1b2c3d4", "7", "4");
        Activity a = Robolectric.buildActivity(SecondaryMainActivity.class).setup().get();
        // This dialog is the framework AlertDialog and not the support one, so the cast on the
        // next line differs from the other tests.
        assertTrue(TestSupport.dialogText().contains("Update Available.Please Update Now !"));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> true);
        // The positive button opens the store page of this package through a market URI.
        assertEquals("market://details?id=com.ixbefen.bbs_apps", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutNetworkTheOfflineScreenRefreshesToTheDashboard() {
        session.setLogin(true, "rina@mail.example", "Alya", "1001", "a1b2c3d4", "18", "12");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the dashboard finds no connection during setup.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity dash = Robolectric.buildActivity(PreschoolMainActivity.class).setup().get();
        // The dashboard has already started the offline screen by the time setup returns.
        Intent offline = shadowOf(dash).getNextStartedActivity();
        assertEquals(Offline.class.getName(), offline.getComponent().getClassName());
        // The offline screen is built from the dashboard's own intent, so it gets whatever extras
        // that intent carries.
        Activity a = Robolectric.buildActivity(Offline.class, offline).setup().get();
        assertEquals("No Connection", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.imgRefresh).performClick();
        Intent back = shadowOf(a).getNextStartedActivity();
        // The refresh button leads back to the preschool dashboard with the session's student id,
        // 1001, as an extra.
        assertEquals(PreschoolMainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("1001", back.getStringExtra("student_id"));
    }

    @Test
    public void logoutFromTheDashboardClearsTheSessionAndOpensLogin() {
        session.setLogin(true, "rina@mail.example", "Alya", "1001", "a1b2c3d4", "18", "12");
        Activity a = Robolectric.buildActivity(PreschoolMainActivity.class).setup().get();
        a.findViewById(R.id.imgLogout).performClick();
        // The logout dialog is kept in a variable so that its positive button can be clicked after
        // the text check.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.dialogText().contains("Are You Sure you want to logout ?"));
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> true);
        // After the confirmation the session no longer reports a login, the login screen has been
        // started and the dashboard is finishing.
        assertFalse(session.isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
