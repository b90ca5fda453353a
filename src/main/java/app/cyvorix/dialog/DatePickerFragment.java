/*
 * Shows a system date picker that opens on today. Confirming a date writes it as a zero-padded
 * dd-MM-yyyy string into the static selectedDate. It then shows a reformatted copy in the host
 * activity's startDate view.
 */
package app.cyvorix.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import com.norrenia.weekly.money.saving.challenge.R;

import app.cyvorix.SavingUtils;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment
  implements DatePickerDialog.OnDateSetListener
{
  /**
   * Static, so the last picked date is shared by every instance and outlives the fragment.
   */
  public static String selectedDate;
  public SavingUtils dateUtils;
  
  @Override
  public Dialog onCreateDialog(Bundle bundle)
  {
    Calendar calendar = Calendar.getInstance();
    // The picker opens on today.
    return new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
  }
  
  @Override
  public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth)
  {
    // Looked up in the host activity, so that activity's layout must contain startDate.
    TextView startDateText = getActivity().findViewById(R.id.startDate);
    this.dateUtils = new SavingUtils();
    int monthNumber = month + 1;
    String dayText = String.valueOf(dayOfMonth);
    String monthText = String.valueOf(monthNumber);
    // DatePicker months are 0-based, hence the +1 above; day 5 with month index 2 gives "05-03-"
    // followed by the year.
    selectedDate = (dayOfMonth < 10 ? "0" + dayOfMonth : dayText) + "-" + (monthNumber < 10 ? "0" + monthNumber : monthText) + "-" + year;
    startDateText.setText(this.dateUtils.convertDateFormat(selectedDate, "dd-MM-yyyy", "MMM dd, yyyy"));
  }
}
