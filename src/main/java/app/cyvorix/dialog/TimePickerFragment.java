package app.cyvorix.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TimePicker;

import com.norrenia.weekly.money.saving.challenge.R;

import app.cyvorix.util.NavigationListener;

import d.b.b.b.g.e;

/**
 * Bottom-sheet style picker for the notification time.
 */
public class TimePickerFragment
  extends e
{
  /**
   * Static host reference must be set before the set button is pressed; TimeSetListener casts it
   * to the summary screen.
   */
  public static NavigationListener summaryHost;
  public TimePicker timePicker;
  
  @Override
  public View X(LayoutInflater inflater, ViewGroup group, Bundle bundle)
  {
    View view = inflater.inflate(R.layout.dialog_fragment_time_picker, group, false);
    this.timePicker = ((TimePicker)view.findViewById(R.id.timePicker));
    ((ImageView)view.findViewById(R.id.img_setTime)).setOnClickListener(new TimeSetListener(this));
    return view;
  }
}
