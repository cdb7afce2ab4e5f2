package com.valterio.onetwo;

import android.content.res.Configuration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.AppCompatDelegate;

@RunWith(RobolectricTestRunner.class)
public class SettingsDebugTmpTest {
    @Test
    public void t() {
        AppCompatDelegate.setDefaultNightMode(2);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("DBG act " + Integer.toHexString(a.getResources().getConfiguration().uiMode)
            + " app " + Integer.toHexString(a.getApplication().getResources().getConfiguration().uiMode)
            + " base " + Integer.toHexString(a.getBaseContext().getResources().getConfiguration().uiMode)
            + " same " + (a.getResources() == a.getApplication().getResources()));
    }
}
