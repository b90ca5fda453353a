/*
 * Handles taps in the saving-mode dialog. The close icon dismisses the dialog, and each of the
 * four option layouts maps to a mode number handed to selectSavingMode.
 */
package app.cyvorix.dialog;

import android.app.Dialog;
import android.view.View;

import com.norrenia.weekly.money.saving.challenge.R;

public final class ModeClickListener
  implements View.OnClickListener
{
  public final SavingModeDialog dialog;

  public ModeClickListener(SavingModeDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    int savingMode;
    switch (view.getId())
    {
      case R.id.img_closeDialog:
      {
        Dialog shownDialog = this.dialog.getDialog();
        if (shownDialog != null) {
          shownDialog.dismiss();
        }
        return;
      }
      // These codes match the adapter's labels: 0 Fixed, 1 Target, 2 Progressive, 3 Flexible.
      case R.id.ln_fixedSaving:
        savingMode = 0;
        break;
      case R.id.ln_flexibleSaving:
        savingMode = 3;
        break;
      case R.id.ln_progressiveSaving:
        savingMode = 2;
        break;
      case R.id.ln_targetSaving:
        savingMode = 1;
        break;
      // Any other view id does nothing.
      default:
        return;
    }
    this.dialog.selectSavingMode(savingMode);
  }
}
