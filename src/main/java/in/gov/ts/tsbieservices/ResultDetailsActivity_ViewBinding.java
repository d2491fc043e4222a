/*
 * Fills the nine @BindView fields of ResultDetailsActivity with views from its layout, and sets
 * them back to null on unbind. The one-argument constructor searches the activity window's decor
 * view, while the two-argument one searches any root it is given. ButterKnife.bind(this) in
 * onCreate produces this binding, so it has to run after setContentView, once the views exist.
 */
package in.gov.ts.tsbieservices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ResultDetailsActivity_ViewBinding implements Unbinder {
  private ResultDetailsActivity target;

  @UiThread
  public ResultDetailsActivity_ViewBinding(ResultDetailsActivity target) {
    // The decor view holds the whole window hierarchy, including the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultDetailsActivity_ViewBinding(ResultDetailsActivity target, View source) {
    // The activity is kept so unbind can clear the same fields later.
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is a
    // different type, so the layout must contain all nine ids with these widget types.
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'yearTextView'", TextView.class);
    target.hallTicketTextView = Utils.findRequiredViewAsType(source, R.id.tv_hallNo, "field 'hallTicketTextView'", TextView.class);
    target.districtTextView = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'districtTextView'", TextView.class);
    target.studentNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_stdntName, "field 'studentNameTextView'", TextView.class);
    target.totalMarksTextView = Utils.findRequiredViewAsType(source, R.id.tv_totalMarks, "field 'totalMarksTextView'", TextView.class);
    target.gradeTextView = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'gradeTextView'", TextView.class);
    target.year2TableRow = Utils.findRequiredViewAsType(source, R.id.tr_2ndyear, "field 'year2TableRow'", TableRow.class);
    target.year2MarksLayout = Utils.findRequiredViewAsType(source, R.id.year_two_marks_layout, "field 'year2MarksLayout'", TableLayout.class);
    target.year1MarksLayout = Utils.findRequiredViewAsType(source, R.id.year_one_marks_layout, "field 'year1MarksLayout'", TableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultDetailsActivity target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views.
    target.yearTextView = null;
    target.hallTicketTextView = null;
    target.districtTextView = null;
    target.studentNameTextView = null;
    target.totalMarksTextView = null;
    target.gradeTextView = null;
    target.year2TableRow = null;
    target.year2MarksLayout = null;
    target.year1MarksLayout = null;
  }
}
