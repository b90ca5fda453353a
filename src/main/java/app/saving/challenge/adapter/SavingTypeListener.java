/*
 * Handles a tap on a saving-mode option on the AddTargetSaving screen. It records the mode, reads
 * the typed amount, and rewrites the title, the prompt and an HTML summary for that mode. The
 * period count comes from prefs.getSavingPeriod as text and must parse as an integer. Mode 0
 * treats the amount as a per-period saving, mode 1 as a total split evenly, mode 2 as a first
 * amount that grows each period, and mode 3 as a flexible total.
 */
package app.saving.challenge.adapter;

import android.text.Html;
import android.view.View;

import com.norrenia.weekly.money.saving.challenge.AddTargetSaving;

import java.text.DecimalFormat;

public final class SavingTypeListener implements View.OnClickListener {
	public final ModeAdapter owner;
	public final int position;

	public SavingTypeListener(ModeAdapter adapter, int i) {
		owner = adapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		ModeAdapter adapter = owner;
		int index = position;

		adapter.selectedIndex = index;
		adapter.notifyDataSetChanged();

		// The static modeStore must hold the AddTargetSaving activity; savingMode takes the
		// position, so list positions and mode numbers line up.
		AddTargetSaving activity = (AddTargetSaving) ModeAdapter.modeStore;
		activity.savingMode = index;
		int amount = 0;
		// An empty amount counts as 0; the field takes only digits, at most nine, so parseInt
		// always reads it.
		if (activity.amountInput.getText().toString().isEmpty()) {
			activity.enteredAmount = 0;
		} else {
			activity.enteredAmount = Integer.parseInt(activity.amountInput.getText().toString());
		}
		if (index == 0) {
			// The total is the per-period amount times the count; 10 over 52 periods gives 520.
			amount = Integer.parseInt(activity.prefs.getSavingPeriod()) * activity.enteredAmount;
			activity.titleView.setText("Fixed / Target Account Saving");
			activity.durationLabel.setText("How Much Do You Want to save each " + activity.periodName);
			String summary = "At the end of the <u>";
			summary = summary + activity.prefs.getSavingPeriod() + " " + activity.periodName;
			summary = summary + "s saving challenge</u>, you will have to save <u>" + activity.dateFormatter.getCurrencySymbol(activity, activity.prefs.getCurrency()) + amount + "</u>";
			// Html.fromHtml renders the <u> tags in the summary as underlines.
			activity.summaryView.setText(Html.fromHtml(summary));

		} else if (index == 1) {
			// The total is split evenly without dropping cents, e.g. 100 over 12 gives 8.33.
			double weekSaving = 1.0 * activity.enteredAmount / Integer.parseInt(activity.prefs.getSavingPeriod());
			// The pattern always prints two decimals, and below 1 it drops the leading zero, so
			// 0.5 prints as ".50".
			DecimalFormat df = new DecimalFormat("##.00");
			double grandTotal = 1 * weekSaving;
			String saving = df.format(grandTotal);
			activity.titleView.setText("Fixed / Target Account Saving");
			activity.durationLabel.setText("How Much Do You Want to save in total");
			String summary = "At the end of the <u>";
			summary = summary + activity.prefs.getSavingPeriod() + " " + activity.periodName;
			summary = summary + "s saving challenge</u>, you will have to save <u>";
			summary = summary + activity.dateFormatter.getCurrencySymbol(activity, activity.prefs.getCurrency()) + activity.enteredAmount;
			summary = summary + "</u> and your " + activity.frequencyName + " saving would be <u>" + activity.dateFormatter.getCurrencySymbol(activity, activity.prefs.getCurrency()) + saving + "</u>";
			activity.summaryView.setText(Html.fromHtml(summary));
		} else if (index == 2) {
			int Tfirst = activity.enteredAmount;
			int r1 = 0;
			int gtw = Integer.parseInt(activity.prefs.getSavingPeriod());
			// Sums first*(i+1) over the periods; a first amount of 10 over 4 periods gives
			// 10+20+30+40 = 100, and zero periods leave 0.
			for (int i = 0; i < gtw; i++) {
				r1 = Tfirst * (i + 1);
				amount = amount + r1;
			}
			activity.titleView.setText("Progressive Account Saving");
			activity.durationLabel.setText("How much do you want to get started with.");
			String summary = "At the end of the <u>";
			summary = summary + activity.prefs.getSavingPeriod() + " " + activity.periodName;
			summary = summary + "s saving challenge</u>, you will have to save <u>";
			summary = summary + activity.dateFormatter.getCurrencySymbol(activity, activity.prefs.getCurrency()) + amount + "</u> and your ";
			summary = summary + activity.frequencyName + " saving increases every " + activity.periodName;
			activity.summaryView.setText(Html.fromHtml(summary));
		} else if (index == 3) {
			activity.titleView.setText("Flexible Account Saving");
			activity.durationLabel.setText("How much do you want to save in total.");
			String summary = "At the end of the <u>";
			summary = summary + activity.prefs.getSavingPeriod() + " " + activity.periodName;
			summary = summary + "s saving challenge</u>, you will have to save <u>";
			// Flexible mode shows the entered total as it is, with no per-period figure.
			summary = summary + activity.dateFormatter.getCurrencySymbol(activity, activity.prefs.getCurrency()) + activity.enteredAmount + "</u> and your saving varies every " + activity.periodName;
			activity.summaryView.setText(Html.fromHtml(summary));
		}
	}
}
