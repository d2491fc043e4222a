/*
 * Collects a hall ticket number and a year choice, checks them, and hands them to
 * ResultDetailsActivity as the extras "HALL" and "YEAR". searchClicked checks connectivity first,
 * then the text field, then the spinner. It stops at the first failure, showing either an error on
 * the field or a dialog from showAlertDailog. After launching the details screen it calls
 * clearClicked, so the form is blank when the user comes back. The toolbar's up arrow finishes the
 * activity.
 */
package in.gov.ts.tsbieservices;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;

import in.gov.ts.tsbieservices.utils.Utils;

public class ResultActivity extends AppCompatActivity {

    private AppCompatEditText hallTicketEditText;
    private Spinner yearSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        setSupportActionBar(findViewById(R.id.toolBar));
        hallTicketEditText = findViewById(R.id.et_hallTicket);
        yearSpinner = findViewById(R.id.sp_year);
        setTitle("Results");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void searchClicked(View view) {
        if (!Utils.isInternetAvailable(this)) {
            showAlertDailog("Check your Internet Connection.");
            return;
        }

        String hallTicketNumber = hallTicketEditText.getText().toString();
        if (TextUtils.isEmpty(hallTicketNumber)) {
            hallTicketEditText.setError("Please Enter Hall Ticket Number");
            return;
        }
        // Only the length is checked: 9 characters are rejected, while 10 or more characters pass
        // whatever they contain.
        if (hallTicketNumber.length() < 10) {
            hallTicketEditText.setError("Please Enter Your 10 Digit Hall Ticket Number");
            return;
        }

        String selectedYear = yearSpinner.getSelectedItem().toString();
        if (TextUtils.isEmpty(selectedYear)) {
            showAlertDailog("Please Select Year");
            return;
        }
        // The spinner's placeholder label, matched regardless of case, counts as no year chosen.
        if (selectedYear.equalsIgnoreCase("Select Year")) {
            showAlertDailog("Please Select Year");
            return;
        }
        Intent detailsIntent = new Intent(this, ResultDetailsActivity.class);
        // These keys must match the ones ResultDetailsActivity reads with getString.
        detailsIntent.putExtra("HALL", hallTicketNumber);
        detailsIntent.putExtra("YEAR", selectedYear);
        startActivity(detailsIntent);
        // Passing null works because clearClicked never reads its View argument.
        clearClicked(null);
    }

    public void showAlertDailog(String msg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.app_name));
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialogBuilder.create().show();
    }

    public void clearClicked(View view) {
        hallTicketEditText.setText("");
        yearSpinner.setSelection(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate, and finishing returns to the
        // previous screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
