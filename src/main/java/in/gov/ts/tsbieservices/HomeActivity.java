/*
 * Landing screen that inflates the home layout and offers four tap handlers. Only the results
 * handler navigates, opening ResultActivity; the other three show a long Snackbar anchored to the
 * tapped view.
 */
package in.gov.ts.tsbieservices;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    /**
     * Public, void, with a single View parameter, which is the signature Android requires for a
     * handler named in a layout's onClick attribute.
     */
    public void resultsClicked(View view) {
        startActivity(new Intent(this, ResultActivity.class));
    }

    public void locatorClicked(View view) {
        Snackbar.make(view, "Coming Soon", Snackbar.LENGTH_LONG).show();
    }

    public void studentClicked(View view) {
        Snackbar.make(view, "Coming Soon", Snackbar.LENGTH_LONG).show();
    }

    public void otherClicked(View view) {
        Snackbar.make(view, "Coming Soon", Snackbar.LENGTH_LONG).show();
    }
}
