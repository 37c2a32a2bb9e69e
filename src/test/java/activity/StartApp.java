/*
 * Starts the test server, sets the device's Android ID, builds the login screen and prints the
 * class name of that screen and then each visible TextView in it, in depth-first order through the
 * view tree. A TextView with empty text prints its hint in brackets instead.
 */
package activity;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import helper.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the stand-in server and the launcher, and prints what the
 * launcher's screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        TestSupport.startServer();
        // The Android ID is the same value the other tests pass to setLogin.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("== " + a.getClass().getSimpleName());
        print(a.getWindow().getDecorView());
    }

    private static void print(View v) {
        // Any TextView subclass, such as a Button or an EditText, counts here. A hidden TextView
        // is skipped.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            TextView t = (TextView) v;
            System.out.println(v.getClass().getSimpleName() + ": " + (t.getText().length() > 0 ? t.getText() : "[" + t.getHint() + "]"));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
