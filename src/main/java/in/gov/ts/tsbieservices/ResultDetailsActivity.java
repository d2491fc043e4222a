/*
 * Fetches one student's results with Retrofit and fills a summary plus one or two marks tables.
 * onCreate reads the HALL and YEAR extras and hides the second-year section for first-year
 * selections. It then shows a progress dialog that cannot be cancelled, converts YEAR to an API
 * code with getYearforAPI and enqueues the call. The callback reads flat keys from the first map
 * in the response. An unsuccessful or empty response shows a toast and finishes, and so does any
 * failure that was not caused by cancelling. onDestroy dismisses the dialog and cancels the call.
 */
package in.gov.ts.tsbieservices;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.gov.ts.tsbieservices.model.Marks;
import in.gov.ts.tsbieservices.services.TSBIEAPI;
import in.gov.ts.tsbieservices.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ResultDetailsActivity extends AppCompatActivity {

    @BindView(R.id.tv_hallNo)
    public TextView hallTicketTextView;
    @BindView(R.id.tv_stdntName)
    public TextView studentNameTextView;
    @BindView(R.id.tv_district)
    public TextView districtTextView;
    @BindView(R.id.tv_year)
    public TextView yearTextView;
    @BindView(R.id.tv_grade)
    public TextView gradeTextView;
    @BindView(R.id.tv_totalMarks)
    public TextView totalMarksTextView;
    @BindView(R.id.tr_2ndyear)
    public TableRow year2TableRow;

    @BindView(R.id.year_two_marks_layout)
    public TableLayout year2MarksLayout;
    @BindView(R.id.year_one_marks_layout)
    public TableLayout year1MarksLayout;

    /**
     * Activity reference used for the inflater lookups inside the anonymous callback, where this
     * refers to the Callback.
     */
    private Context mContext;

    private ProgressDialog progressDialog;

    /**
     * Kept in a field so onDestroy can cancel a request that is still running.
     */
    private Call<ArrayList<HashMap<String, String>>> resultsCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_details);
        ButterKnife.bind(this);
        mContext = this;
        setSupportActionBar(findViewById(R.id.toolBar));
        setTitle("Results");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String HALL = getIntent().getExtras().getString("HALL", "");
        String YEAR = getIntent().getExtras().getString("YEAR", "");

        if (!TextUtils.isEmpty(YEAR)) {
            // Splits at the last space: "First Year General" gives year "First Year" and type
            // "General", shown as "First Year (General)".
            String year = YEAR.substring(0, YEAR.lastIndexOf(" "));
            String type = YEAR.substring(YEAR.lastIndexOf(" ") + 1);
            // Any selection containing "fy" or "first", in any case, counts as first year and
            // hides both second-year views; the same test later decides whether year 2 marks are
            // read at all.
            if (YEAR.toLowerCase().contains("fy") || YEAR.toLowerCase().contains("first")) {
                year2MarksLayout.setVisibility(View.GONE);
                year2TableRow.setVisibility(View.GONE);
            }
            yearTextView.setText(year + " (" + type + ")");
        }
        // The dialog cannot be cancelled, so every callback path below, and onDestroy, must dismiss
        // it.
        initProgressDialog();
        progressDialog.show();
        Retrofit retrofit = Utils.getRetrofitInstance();
        TSBIEAPI api = retrofit.create(TSBIEAPI.class);
        // HALL is sent as entered, and YEAR is sent as a short code such as "fygen" when it
        // matches one of the four known labels.
        resultsCall = api.getReultsMap(HALL, getYearforAPI(YEAR));
        Log.e("URL Called", "" + resultsCall.request().url());
        resultsCall.enqueue(new Callback<ArrayList<HashMap<String, String>>>() {
            @Override
            public void onResponse(Call<ArrayList<HashMap<String, String>>> call, Response<ArrayList<HashMap<String, String>>> response) {
                // Dismissed before any branch, so the dialog goes away whatever the response
                // holds.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // Only the first element is read, and an empty or null body is handled like an
                    // unsuccessful response.
                    if (response.body() != null && response.body().size() > 0) {
                        HashMap<String, String> marksMap = response.body().get(0);
                        hallTicketTextView.setText(marksMap.get("rollno"));
                        studentNameTextView.setText(marksMap.get("cname"));
                        districtTextView.setText(marksMap.get("dist_name"));
                        totalMarksTextView.setText(marksMap.get("total"));
                        gradeTextView.setText(marksMap.get("result"));
                        ArrayList<Marks> year1MarksList = new ArrayList<>();
                        ArrayList<Marks> year2MarksList = new ArrayList<>();
                        // Year 1 has six subject slots: i runs from 1 to 6 and reads yr1pcN,
                        // yr1mksN and yr1pcN_result, so i=3 reads yr1pc3, yr1mks3 and
                        // yr1pc3_result. Absent keys give null, which trim later shows as "NA".
                        for (int i = 1; i < 7; i++) {
                            Marks mk1 = new Marks();
                            mk1.subject = marksMap.get("yr1pc" + i);
                            mk1.marks = marksMap.get("yr1mks" + i);
                            mk1.result = marksMap.get("yr1pc" + i + "_result");
                            year1MarksList.add(mk1);
                        }
                        if (!YEAR.toLowerCase().contains("fy") && !YEAR.toLowerCase().contains("first")) {
                            // Year 2 has ten slots, i from 1 to 10. The loop runs only for
                            // second-year selections, so otherwise year2MarksList stays empty and
                            // the hidden table gets no rows.
                            for (int i = 1; i < 11; i++) {
                                Marks mk2 = new Marks();
                                mk2.subject = marksMap.get("yr2pc" + i);
                                mk2.marks = marksMap.get("yr2mks" + i);
                                mk2.result = marksMap.get("yr2pc" + i + "_result");
                                year2MarksList.add(mk2);
                            }
                        }
                        for (int i = 0; i < year1MarksList.size(); i++) {
                            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // Inflated with a null parent, so layout_* attributes on the row's
                            // root element are ignored when addView attaches it to the table.
                            View convertView = layoutInflater.inflate(R.layout.row_marks, null);
                            TextView subText = convertView.findViewById(R.id.row_subject);
                            TextView marksText = convertView.findViewById(R.id.row_marks);
                            TextView resultText = convertView.findViewById(R.id.row_result);
                            subText.setText(trim(year1MarksList.get(i).subject));
                            marksText.setText(trim(year1MarksList.get(i).marks));
                            resultText.setText(trim(year1MarksList.get(i).result));
                            year1MarksLayout.addView(convertView);
                        }
                        if (year2MarksList.size() > 0) {
                            for (int i = 0; i < year2MarksList.size(); i++) {
                                LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View convertView = layoutInflater.inflate(R.layout.row_marks, null);
                                TextView subText = convertView.findViewById(R.id.row_subject);
                                TextView marksText = convertView.findViewById(R.id.row_marks);
                                TextView resultText = convertView.findViewById(R.id.row_result);
                                subText.setText(trim(year2MarksList.get(i).subject));
                                marksText.setText(trim(year2MarksList.get(i).marks));
                                resultText.setText(trim(year2MarksList.get(i).result));
                                year2MarksLayout.addView(convertView);
                            }
                        }

                    } else {
                        Toast.makeText(ResultDetailsActivity.this, "Connection time out. Please try again", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    Toast.makeText(ResultDetailsActivity.this, "Connection time out. Please try again", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<HashMap<String, String>>> call, Throwable t) {
                progressDialog.dismiss();
                // onDestroy cancelled the call: the screen is gone, so nothing is shown.
                if (call.isCanceled()) {
                    return;
                }
                Toast.makeText(ResultDetailsActivity.this, "Connection time out. Please try again", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving its window if the activity closes during
        // loading, and cancel stops a request that is still running.
        progressDialog.dismiss();
        resultsCall.cancel();
        super.onDestroy();
    }

    /**
     * Returns the value without surrounding whitespace, or "NA" for null or empty input; a value
     * of only spaces passes the check and comes back as an empty string.
     */
    public String trim(String data) {
        if (!TextUtils.isEmpty(data)) {
            return data.trim();
        } else {
            return "NA";
        }
    }

    /**
     * Must run before progressDialog is shown or dismissed; onCreate calls it before show(), and
     * onDestroy relies on the field being set.
     */
    public void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading..");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
    }

    public String getYearforAPI(String YEAR) {
        // Maps the four exact spinner labels to API codes, so "Second Year General" becomes
        // "sygen". Any other label, including a different letter case, is returned unchanged.
        switch (YEAR) {
            case "First Year Vocational":
                YEAR = "fyvoc";
                break;
            case "Second Year Vocational":
                YEAR = "syvoc";
                break;
            case "First Year General":
                YEAR = "fygen";
                break;
            case "Second Year General":
                YEAR = "sygen";
                break;
        }
        return YEAR;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to the search form.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
