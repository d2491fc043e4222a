/*
 * Robolectric tests for the result details screen and its service call, run against a
 * MockWebServer. Before each test the server's URL is written into Utils.BASE_URL, so Retrofit
 * clients built afterwards talk to it. Most tests reach the screen the way a user does: they
 * submit the search form, build the activity from the intent it starts, and poll the looper until
 * the loading dialog closes. One JSON record, with one key left out, drives the checks on the
 * header fields, the two marks tables, the NA fill-in and the failure path that toasts and
 * finishes the screen.
 */
package in.gov.ts.tsbieservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;

import in.gov.ts.tsbieservices.model.Results;
import in.gov.ts.tsbieservices.services.TSBIEAPI;
import in.gov.ts.tsbieservices.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultDetailsTest {

    /** Positions in the year spinner: "Select Year" is 0. */
    private static final int SECOND_YEAR_GENERAL = 2, FIRST_YEAR_VOCATIONAL = 3;

    /**
     * JUnit creates a new instance for each test method, so each test gets its own server, port
     * and response queue.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // This must happen before any Retrofit client is built; url("/") ends in a slash, which
        // Retrofit requires of a base URL.
        Utils.BASE_URL = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** A second-year record with every key but yr2mks10. */
    private static String record() {
        // LinkedHashMap keeps insertion order, so the JSON is stable. Year one stops at subject 6
        // and year two runs to 10, which gives tables of 6 and 10 rows.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("rollno", "2345678901");
        map.put("cname", "Ravi Kumar");
        map.put("dist_name", "Warangal");
        map.put("total", "912");
        map.put("result", "A");
        for (int i = 1; i < 11; i++) {
            if (i < 7) {
                map.put("yr1pc" + i, "Y1S" + i);
                // Marks are "7" plus the index, so subject 3 of year one reads "73" and subject 6
                // reads "76", as the tests check.
                map.put("yr1mks" + i, "7" + i);
                map.put("yr1pc" + i + "_result", "P");
            }
            map.put("yr2pc" + i, "Y2S" + i);
            map.put("yr2mks" + i, "8" + i);
            map.put("yr2pc" + i + "_result", "P");
        }
        // With yr2mks10 removed, the key is absent from the JSON: the screen shows NA for it and
        // Gson leaves the field null.
        map.remove("yr2mks10");
        // The record is wrapped in brackets because the service answers with an array of records.
        return "[" + new Gson().toJson(map) + "]";
    }

    /** Fills the Results form as a user does, searches, and starts the screen it opens. */
    private ActivityController<ResultDetailsActivity> start(int year) {
        ResultActivity form = Robolectric.buildActivity(ResultActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_hallTicket)).setText("2345678901");
        ((Spinner) form.findViewById(R.id.sp_year)).setSelection(year);
        // The number has ten digits and the year is a non-prompt position, so the form passes its
        // checks and starts the details screen.
        form.searchClicked(null);
        Intent intent = shadowOf(form).getNextStartedActivity();
        return Robolectric.buildActivity(ResultDetailsActivity.class, intent).setup();
    }

    /** Starts the screen and waits for the service's answer. */
    private ResultDetailsActivity open(int year) throws Exception {
        ResultDetailsActivity details = start(year).get();
        // Polls up to 200 times at 25 ms each, about five seconds, while the latest dialog (the
        // loading one) is still showing. Idling the main looper each round delivers the HTTP
        // callback that Retrofit posts to it.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return details;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsSecondYearMarks() throws Exception {
        server.enqueue(new MockResponse().setBody(record()));
        ResultDetailsActivity activity = open(SECOND_YEAR_GENERAL);
        // takeRequest returns the request the screen sent, so the query names and the year code
        // derived from the spinner can be checked.
        RecordedRequest request = server.takeRequest();
        assertEquals("2345678901", request.getRequestUrl().queryParameter("hallTicketno"));
        // Position 2 becomes "Second Year General", which the screen sends as the code sygen.
        assertEquals("sygen", request.getRequestUrl().queryParameter("ytname"));
        assertTrue(request.getPath().startsWith("/TSBIEExamsAPI/api/Results/GetResult?"));

        assertEquals("2345678901", activity.hallTicketTextView.getText().toString());
        assertEquals("Ravi Kumar", activity.studentNameTextView.getText().toString());
        assertEquals("Warangal", activity.districtTextView.getText().toString());
        assertEquals("912", activity.totalMarksTextView.getText().toString());
        assertEquals("A", activity.gradeTextView.getText().toString());
        assertEquals("Second Year (General)", activity.yearTextView.getText().toString());
        TableLayout year1 = activity.year1MarksLayout;
        TableLayout year2 = activity.year2MarksLayout;
        // Rows follow the record: 6 first-year subjects and 10 second-year subjects.
        assertEquals(6, year1.getChildCount());
        assertEquals(10, year2.getChildCount());
        assertEquals("Y1S6", text(year1.getChildAt(5), R.id.row_subject));
        assertEquals("76", text(year1.getChildAt(5), R.id.row_marks));
        assertEquals("P", text(year1.getChildAt(5), R.id.row_result));
        assertEquals("Y2S10", text(year2.getChildAt(9), R.id.row_subject));
        // Row 10 of year two has no marks key in the record, so it shows NA.
        assertEquals("NA", text(year2.getChildAt(9), R.id.row_marks));
        assertEquals(View.VISIBLE, year2.getVisibility());
    }

    @Test
    public void firstYearHidesSecondYearTableAndUpCloses() throws Exception {
        server.enqueue(new MockResponse().setBody(record()));
        ResultDetailsActivity activity = open(FIRST_YEAR_VOCATIONAL);
        // Position 3 becomes fyvoc. For a first-year result, the second-year table stays empty,
        // and both the table and its header row are hidden.
        assertEquals("fyvoc", server.takeRequest().getRequestUrl().queryParameter("ytname"));
        assertEquals("First Year (Vocational)", activity.yearTextView.getText().toString());
        assertEquals(6, activity.year1MarksLayout.getChildCount());
        assertEquals(0, activity.year2MarksLayout.getChildCount());
        assertEquals(View.GONE, activity.year2MarksLayout.getVisibility());
        assertEquals(View.GONE, ((TableRow) activity.findViewById(R.id.tr_2ndyear)).getVisibility());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unavailableResultToastsAndCloses() throws Exception {
        // Three failures that should give the same toast: an empty array, an HTTP 500, and no
        // server at all. The null entry shuts the server down, so it must come last.
        MockResponse[] answers = {new MockResponse().setBody("[]"), new MockResponse().setResponseCode(500), null};
        for (MockResponse answer : answers) {
            if (answer != null) {
                server.enqueue(answer);
            } else {
                server.shutdown();
            }
            ResultDetailsActivity activity = open(SECOND_YEAR_GENERAL);
            assertEquals("Connection time out. Please try again", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
            // Resetting the recorded toasts keeps one case's toast from satisfying the next case's
            // assertion.
            ShadowToast.reset();
        }
    }

    @Test
    public void closingWhileLoadingDismissesDialogAndDropsAnswer() throws Exception {
        // The 500 is held back one second so the screen can be torn down while the request is
        // still pending.
        server.enqueue(new MockResponse().setResponseCode(500).setHeadersDelay(1, TimeUnit.SECONDS));
        ActivityController<ResultDetailsActivity> controller = start(SECOND_YEAR_GENERAL);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
        // Waiting past the delay and idling lets any late callback run; the absence of a toast
        // shows the answer was dropped after destroy.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void typedCallReadsRecordIntoResults() throws Exception {
        server.enqueue(new MockResponse().setBody(record()));
        // Calls the API interface directly, without the screens, to check that Gson maps the JSON
        // keys onto Results fields of the same names.
        TSBIEAPI api = Utils.getRetrofitInstance().create(TSBIEAPI.class);
        // execute() runs the call on this thread, so no looper polling is needed.
        ArrayList<Results> results = api.getReults("2345678901", "sygen").execute().body();
        assertEquals("sygen", server.takeRequest().getRequestUrl().queryParameter("ytname"));
        Results record = results.get(0);
        assertEquals("Ravi Kumar", record.cname);
        assertEquals("73", record.yr1mks3);
        assertEquals("Y2S10", record.yr2pc10);
        assertEquals("P", record.yr2pc10_result);
        // A key absent from the JSON leaves the field null, not empty.
        assertNull(record.yr2mks10);
    }

    @Test
    public void yearCodesAndTrimRules() {
        // The activity is created with new rather than through Robolectric, so only methods that
        // need no lifecycle are called.
        ResultDetailsActivity activity = new ResultDetailsActivity();
        assertEquals("fygen", activity.getYearforAPI("First Year General"));
        assertEquals("syvoc", activity.getYearforAPI("Second Year Vocational"));
        // A label not in the expected casing is returned unchanged instead of being mapped to a
        // code.
        assertEquals("second year general", activity.getYearforAPI("second year general"));
        // null and "" both become NA, while a string of spaces comes back as "", not NA.
        assertEquals("NA", activity.trim(null));
        assertEquals("NA", activity.trim(""));
        assertEquals("", activity.trim("  "));
    }
}
