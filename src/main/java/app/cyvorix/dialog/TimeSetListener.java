/*
 * When the set icon is tapped, reads hour and minute from the fragment's picker and formats them
 * as zero-padded HH:mm. It stores and shows that text on the summary activity, then dismisses the
 * sheet.
 */
package app.cyvorix.dialog;

import android.app.Dialog;
import android.view.View;

import com.norrenia.weekly.money.saving.challenge.R;
import com.norrenia.weekly.money.saving.challenge.SummarySavingActivity;

public final class TimeSetListener
  implements View.OnClickListener
{
  public final TimePickerFragment timeFragment;

  public TimeSetListener(TimePickerFragment timeFragment)
  {
    this.timeFragment = timeFragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    if (view.getId() == R.id.img_setTime)
    {
      // getCurrentHour returns the 0-23 hour whatever the picker's display mode.
      int hour = this.timeFragment.timePicker.getCurrentHour();
      int minute = this.timeFragment.timePicker.getCurrentMinute();
      int[] time = { hour, minute };
      // store the picked time on the summary screen as HH:mm
      SummarySavingActivity activity = (SummarySavingActivity) TimePickerFragment.summaryHost;
      String hourText = "" + time[0];
      String minuteText = "" + time[1];
      // Values under 10 get a leading zero: hour 9 and minute 5 become "09:05", while 14 and 30
      // stay "14:30".
      activity.selectedTimeOfDay = (time[0] < 10 ? "0" + time[0] : hourText) + ":" + (time[1] < 10 ? "0" + time[1] : minuteText);
      activity.timeOfDayText.setText(activity.selectedTimeOfDay);
      Dialog shownDialog = this.timeFragment.getDialog();
      if (shownDialog != null) {
        shownDialog.dismiss();
      }
    }
  }
}
