/*
 * Robolectric tests that drive the launcher screen and the Results search form through their
 * views. They check what each action leads to: tile labels, the next started activity, snackbars,
 * alert dialogs and field errors. One helper launches whatever activity the platform resolves as
 * this package's launcher. Another builds a form filled with a hall ticket and a spinner position.
 * Each test builds fresh activities, and the offline case restores the connectivity shadow by hand
 * so that later cases see a network again.
 */
package in.gov.ts.tsbieservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeAndResultFormTest {

    /**
     * The launcher intent is resolved instead of naming the activity, so the test also proves the
     * launcher is a HomeActivity. asSubclass throws ClassCastException if it is not, and the test
     * fails at info.activityInfo if nothing resolves.
     */
    private HomeActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
        Class<?> launcher = Class.forName(info.activityInfo.name);
        return Robolectric.buildActivity(launcher.asSubclass(HomeActivity.class)).setup().get();
    }

    /**
     * The year argument is a spinner position, not a year: 0 is the "Select Year" prompt, and 2
     * becomes "Second Year General" in the search test.
     */
    private ResultActivity form(String hallTicket, int year) {
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_hallTicket)).setText(hallTicket);
        ((Spinner) activity.findViewById(R.id.sp_year)).setSelection(year);
        return activity;
    }

    /**
     * Reads the message of the most recent dialog, so it is only meaningful right after the action
     * that should have shown that dialog.
     */
    private static String alertText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void launcherShowsFourTiles() throws Exception {
        HomeActivity home = launch();
        assertEquals("Results", ((TextView) home.findViewById(R.id.results)).getText().toString());
        assertEquals("Locator", ((TextView) home.findViewById(R.id.locator)).getText().toString());
        assertEquals("Student", ((TextView) home.findViewById(R.id.student)).getText().toString());
        assertEquals("Other", ((TextView) home.findViewById(R.id.other)).getText().toString());
    }

    @Test
    public void resultsTileOpensFormWithTitleAndUp() throws Exception {
        HomeActivity home = launch();
        home.findViewById(R.id.results).performClick();
        // The click only records the intent, and the form is then built from that intent, so its
        // title and Up setting come from the real launch path.
        Intent started = shadowOf(home).getNextStartedActivity();
        ResultActivity form = Robolectric.buildActivity(ResultActivity.class, started).setup().get();
        ActionBar bar = form.getSupportActionBar();
        assertEquals("Results", bar.getTitle().toString());
        // DISPLAY_HOME_AS_UP is a single bit among the display options, so it is masked out
        // instead of comparing the whole value.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void otherTilesShowComingSoon() throws Exception {
        // Each tile gets a fresh launch, so a snackbar or started intent left by the previous
        // click cannot satisfy the assertions.
        for (int tile : new int[]{R.id.locator, R.id.student, R.id.other}) {
            HomeActivity home = launch();
            home.findViewById(tile).performClick();
            // Idling the main looper runs posted work, so the snackbar view exists before it is
            // looked up.
            shadowOf(Looper.getMainLooper()).idle();
            TextView text = home.findViewById(android.support.design.R.id.snackbar_text);
            assertEquals("Coming Soon", text.getText().toString());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void searchOpensDetailsAndClearsForm() {
        // Position 2 is expected to reach the next screen as the label "Second Year General" in
        // YEAR, while the raw number goes in HALL.
        ResultActivity activity = form("1234567890", 2);
        activity.findViewById(R.id.search).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1234567890", started.getStringExtra("HALL"));
        assertEquals("Second Year General", started.getStringExtra("YEAR"));
        // After starting the details screen the form resets itself, so going back to it shows an
        // empty number and position 0.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_hallTicket)).getText().toString());
        assertEquals(0, ((Spinner) activity.findViewById(R.id.sp_year)).getSelectedItemPosition());
    }

    @Test
    public void searchRejectsEachBadInputInOrder() {
        // The checks run in a fixed order: connectivity, then an empty number, then a number that
        // is not ten digits, then an unselected year. Each case fills in everything the earlier
        // checks need, so only one rule fails.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes Utils.isInternetAvailable report offline; the previous info
        // is kept so it can be restored for the later cases.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ResultActivity offline = form("1234567890", 2);
        // The handler is called with a null view instead of a click, which works only while it
        // ignores its argument.
        offline.searchClicked(null);
        assertEquals("Check your Internet Connection.", alertText());
        assertNull(shadowOf(offline).getNextStartedActivity());
        shadowOf(connectivity).setActiveNetworkInfo(online);

        // Nine digits trips the length rule; these two errors appear on the field itself rather
        // than in a dialog.
        String[][] cases = {{"", "Please Enter Hall Ticket Number"}, {"123456789", "Please Enter Your 10 Digit Hall Ticket Number"}};
        for (String[] c : cases) {
            ResultActivity activity = form(c[0], 2);
            activity.searchClicked(null);
            assertEquals(c[1], ((EditText) activity.findViewById(R.id.et_hallTicket)).getError().toString());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }

        // Position 0 leaves the prompt selected, so the year check is the only one that fails.
        ResultActivity noYear = form("1234567890", 0);
        noYear.searchClicked(null);
        assertEquals("Please Select Year", alertText());
        assertNull(shadowOf(noYear).getNextStartedActivity());
    }

    @Test
    public void clearEmptiesNumberAndResetsYear() {
        // Position 3 is a non-prompt year, so the reset shows up as a change back to "Select
        // Year".
        ResultActivity activity = form("1234567890", 3);
        activity.findViewById(R.id.clear).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.et_hallTicket)).getText().toString());
        assertEquals("Select Year", ((Spinner) activity.findViewById(R.id.sp_year)).getSelectedItem().toString());
    }

    @Test
    public void upClosesForm() {
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        // A fake menu item carrying android.R.id.home is passed to the handler as if Up had been
        // pressed.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
