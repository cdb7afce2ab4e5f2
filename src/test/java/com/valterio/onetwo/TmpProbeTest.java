package com.valterio.onetwo;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.view.LayoutInflater;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class TmpProbeTest {
    @Test public void a() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LayoutInflater inf = LayoutInflater.from(activity);
        System.out.println("PROBE 1"); System.out.flush();
        inf.inflate(R.layout.mtg_setup, null);
        System.out.println("PROBE 2"); System.out.flush();
        inf.inflate(R.layout.mtg_player_slot, null);
        System.out.println("PROBE 3"); System.out.flush();
        inf.inflate(R.layout.mtg_life_layout, null);
        System.out.println("PROBE 4"); System.out.flush();
        inf.inflate(R.layout.mtg_coach_mark, null);
        System.out.println("PROBE 5"); System.out.flush();
        activity.navController.navigate(R.id.nav_mtg);
        System.out.println("PROBE 6"); System.out.flush();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("PROBE 7");
    }
}
