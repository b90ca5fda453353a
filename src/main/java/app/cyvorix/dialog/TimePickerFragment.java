/*
 * Bottom sheet holding a TimePicker and a set icon. Tapping the icon runs TimeSetListener, which
 * reads timePicker and writes the result into the activity held in summaryHost.
 */
package app.cyvorix.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrenia.weekly.money.saving.challenge.R;

import app.cyvorix.util.NavigationListener;

public class TimePickerFragment
  extends BottomSheetDialogFragment
{
  /**
   * TimeSetListener casts this to SummarySavingActivity, so it must hold that activity before the
   * icon is tapped.
   */
  public static NavigationListener summaryHost;
  public TimePicker timePicker;
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle)
  {
    View view = inflater.inflate(R.layout.dialog_fragment_time_picker, group, false);
    this.timePicker = view.findViewById(R.id.timePicker);
    view.findViewById(R.id.img_setTime).setOnClickListener(new TimeSetListener(this));
    return view;
  }
}
