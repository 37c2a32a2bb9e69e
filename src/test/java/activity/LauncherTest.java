/*
 * Robolectric check that the login activity opens on its form, with an email field and a button
 * labelled Login.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.Button;

import com.ixbefen.bbs_apps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherShowsTheLoginForm() {
        // setup() drives the activity through create, start and resume, so its views exist.
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(a.findViewById(R.id.inputEmail));
        assertEquals("Login", ((Button) a.findViewById(R.id.btnLogin)).getText().toString());
    }
}
