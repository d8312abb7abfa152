package com.dravevan.prime;

import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        StubBackend.start();
    }

    @Test
    public void startsOnLogin() throws Exception {
        StubBackend.grantPermissions();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubBackend.waitFor(() -> activity.findViewById(R.id.username) != null);
        assertNotNull((EditText) activity.findViewById(R.id.password));
    }
}
