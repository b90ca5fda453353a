/*
 * Full-screen dialog where the user picks a saving period and then one of four saving modes.
 * onCreateView binds the views and sends every option tap through ModeClickListener.
 * onCheckedChanged sets the period unit, adjective and frequency, then rewrites the four
 * explanation texts with them. Tapping a mode calls selectSavingMode, which stores mode and
 * frequency in default shared preferences and opens AddCyvoRix with the mode as an extra. The
 * frequency starts as weekly, so a mode picked before touching the radio group is saved with
 * frequency 1.
 */
package app.cyvorix.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.norrenia.weekly.money.saving.challenge.AddCyvoRix;
import com.norrenia.weekly.money.saving.challenge.R;

public class SavingModeDialog
  extends DialogFragment
  implements RadioGroup.OnCheckedChangeListener
{
  public static final int defaultSavingMode = 0;
  public TextView targetText;
  public LinearLayout targetLayout;
  public TextView fixedText;
  public LinearLayout progressiveLayout;
  public TextView flexibleText;
  public TextView progressiveText;
  public String periodAdjective;
  public String periodUnit;
  public ImageView closeImage;
  public LinearLayout flexibleLayout;
  public LinearLayout fixedLayout;
  public RadioGroup periodGroup;
  /**
   * Period code shared with the adapter: 0 daily, 1 weekly, 2 monthly.
   */
  public int savingFrequency = 1;
  
  public final void selectSavingMode(int savingMode)
  {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
    // Mode and frequency go to separate preference keys; only the mode is also sent in the intent
    // extras below.
    preferences.edit().putInt("savingMode", savingMode).apply();
    int frequency = this.savingFrequency;
    preferences.edit().putInt("savingFrequency", frequency).apply();
    Intent intent = new Intent(getContext(), AddCyvoRix.class);
    Bundle bundle = new Bundle();
    bundle.putInt("savingMode", savingMode);
    intent.putExtras(bundle);
    Context hostContext = getContext();
    // Throws IllegalStateException instead of starting the activity when no context is attached.
    if (hostContext == null) {
      throw new IllegalStateException("Fragment " + this + " not attached to Activity");
    }
    ContextCompat.startActivity(hostContext, intent, null);
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // Light full-screen theme without an action bar, so the dialog covers the whole screen.
    setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle)
  {
    View view = inflater.inflate(R.layout.dialog_fragment_saving_mode, group, false);
    this.closeImage = view.findViewById(R.id.img_closeDialog);
    this.fixedLayout = view.findViewById(R.id.ln_fixedSaving);
    this.progressiveLayout = view.findViewById(R.id.ln_progressiveSaving);
    this.flexibleLayout = view.findViewById(R.id.ln_flexibleSaving);
    this.targetLayout = view.findViewById(R.id.ln_targetSaving);
    this.periodGroup = view.findViewById(R.id.rg_period);
    this.flexibleText = view.findViewById(R.id.txt_flexibleAccountSaving);
    this.fixedText = view.findViewById(R.id.txt_fixedAccountSaving);
    this.targetText = view.findViewById(R.id.txt_targetAccountSaving);
    this.progressiveText = view.findViewById(R.id.txt_progressiveAccountSaving);
    // Wording starts weekly to agree with savingFrequency's initial 1. The explanation texts are
    // only rebuilt in onCheckedChanged, so until the radio selection changes they show whatever
    // the layout provides.
    this.periodUnit = "week";
    this.periodAdjective = "weekly";
    // Each clickable view gets its own listener holding this dialog; ModeClickListener tells them
    // apart by view id.
    this.closeImage.setOnClickListener(new ModeClickListener(this));
    this.fixedLayout.setOnClickListener(new ModeClickListener(this));
    this.targetLayout.setOnClickListener(new ModeClickListener(this));
    this.progressiveLayout.setOnClickListener(new ModeClickListener(this));
    this.flexibleLayout.setOnClickListener(new ModeClickListener(this));
    this.periodGroup.setOnCheckedChangeListener(this);
    return view;
  }
  
  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    switch (checkedId)
    {
      case R.id.rb_inDays:
        this.periodUnit = "day";
        this.periodAdjective = "daily";
        this.savingFrequency = 0;
        break;
      case R.id.rb_inMonths:
        this.periodUnit = "month";
        this.periodAdjective = "monthly";
        this.savingFrequency = 2;
        break;
      case R.id.rb_inWeeks:
        this.periodUnit = "week";
        this.periodAdjective = "weekly";
        this.savingFrequency = 1;
        break;
      // An unknown id keeps the previous period, but the texts below are still rebuilt with it.
      default:
        break;
    }
    // Html.fromHtml turns the u and b tags into underline and bold spans; with months selected
    // this reads month one, month two and so on.
    this.fixedText.setText(Html.fromHtml("Is saving fixed amount on each " + this.periodUnit + " of your saving challenge e.g " + this.periodUnit + " one <u>save <b>$10</b></u>, " + this.periodUnit + " two <u>save <b>$10</b></u>, " + this.periodUnit + " three <u>save <b>$10</b></u> and so on .."));
    this.flexibleText.setText(Html.fromHtml("Starts by setting a target and save variable amount on each " + this.periodUnit + " of your saving challenge e.g " + this.periodUnit + " one <u>save <b>$10</b></u>, " + this.periodUnit + " two <u>save <b>$23</b></u>, " + this.periodUnit + " three <u>save <b>$7</b></u> and so on ... You can also withdraw on this mode of saving"));
    // The target example divides a 2000 target over 10 periods into 200 per period, and uses the
    // adjective, e.g. "your monthly saving amount".
    this.targetText.setText(Html.fromHtml("Starts by setting a saving target for the selected saving period and then calculate your " + this.periodAdjective + " saving amount e.g <u>target <b>($2000)</b></u> for <u>10 " + this.periodUnit + "s</u>,  your " + this.periodAdjective + " saving amount is <u>$200 per " + this.periodUnit + "</u> "));
    this.progressiveText.setText(Html.fromHtml("Is saving progressive amount on each " + this.periodUnit + " of your saving challenge e.g " + this.periodUnit + " one <u>save <b>$10</b></u>, " + this.periodUnit + " two <u>save <b>$20</b></u>, " + this.periodUnit + " three <u>save <b>$30</b></u> and so on..."));
  }
}
