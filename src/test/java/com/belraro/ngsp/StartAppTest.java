/*
 * Starts MainActivity and waits until the home list holds more than one row from the server. The
 * list is then measured and laid out at 1080 by 1920, so its rows' texts can be printed.
 */
package com.belraro.ngsp;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** The app's start: MyApp then MainActivity showing Home filled from the server. */
public class StartAppTest extends AppTest {

    @Test
    public void startShowsHomeFromServer() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.common_listView);
        waitFor("home rows", () -> list.getAdapter().getCount() > 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        System.out.println("Home shows: " + texts(list));
        assertTrue(list.getAdapter().getCount() > 1);
    }
}
