/*
 * Takes the amount for a challenge whose period, frequency and mode the first step left in
 * AlarmPrefs. onCreate turns the stored frequency into a period name and an adverb, puts today's
 * date in the start field, lists the four modes through ModeAdapter, and sets the title, the
 * prompt and a zero-amount summary for the stored mode. onTextChanged then recomputes the summary
 * on each edit of the amount. It uses the mode copied once in onCreate and rereads the period from
 * prefs every time. Clicks on the date, the mode labels, proceed and back go to
 * SavingFormClickListener.
 */
package com.norrenia.weekly.money.saving.challenge;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.cyvorix.SavingFormClickListener;
import app.cyvorix.SavingUtils;
import app.saving.challenge.adapter.ModeAdapter;
import app.cyvorix.listener.ModeSelectionListener;
import app.cyvorix.prefs.AlarmPrefs;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Second screen, where the amount is entered. It shows a live summary built from the period,
 * frequency and mode saved by AddCyvoRix.
 */
public class AddTargetSaving extends AppCompatActivity implements TextWatcher, ModeSelectionListener {
    public static final int DEFAULT_AMOUNT = 0;
    public int enteredAmount = DEFAULT_AMOUNT;
    public ImageView backButton;
    public EditText amountInput, startDateInput;
    public Button proceedButton;
    public AlarmPrefs prefs;
    public TextView titleView, durationLabel, fixedSavingView, targetSavingView, summaryView;
    /**
     * Also supplies the currency symbol used in every summary.
     */
    public SavingUtils dateFormatter;
    public ArrayList<String> modeNames;
    /**
     * Both values are overwritten in onCreate; these defaults only hold before it runs.
     */
    public String periodName = "week", frequencyName = "weekly";
    public RecyclerView modesList;
    /**
     * Copy of the stored mode taken in onCreate. onTextChanged branches on this copy, not on
     * prefs.
     */
    public int savingMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_target_saving);
        amountInput = findViewById(R.id.edit_amount_total);
        startDateInput = findViewById(R.id.startDate);
        titleView = findViewById(R.id.txt_challengeTitle);
        durationLabel = findViewById(R.id.txt_duration_label);
        fixedSavingView = findViewById(R.id.txt_fixedSaving);
        targetSavingView = findViewById(R.id.txt_targetSaving);
        summaryView = findViewById(R.id.txt_savingSummary);
        proceedButton = findViewById(R.id.proceed);
        modesList = findViewById(R.id.recycler_savingModes);
        backButton = findViewById(R.id.img_back);

        dateFormatter = new SavingUtils();
        prefs = new AlarmPrefs(this);
        modeNames = new ArrayList<>();

        // Frequency 0 means days, 1 means weeks, and any other value means months. periodName is
        // capitalised and the summaries append "s", giving text such as "12 Weeks saving
        // challenge".
        if (prefs.getSavingFrequency() == 0) {
            periodName = "Day";
            frequencyName = "daily";
        } else if (prefs.getSavingFrequency() == 1) {
            periodName = "Week";
            frequencyName = "weekly";
        } else {
            periodName = "Month";
            frequencyName = "monthly";
        }

        // Shows today's date, converted from the dd-MM-yyyy pattern to MMM dd, yyyy.
        startDateInput.setText(dateFormatter.convertDateFormat(dateFormatter.getCurrentDate(), "dd-MM-yyyy", "MMM dd, yyyy"));
        savingMode = prefs.getSavingMode();
        modesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // The list order gives each name the index of its mode number, 0 to 3. ModeAdapter
        // receives this list along with savingMode.
        modeNames.add("fixed saving");
        modeNames.add("target saving");
        modeNames.add("progressive saving");
        modeNames.add("flexible saving");
        ModeAdapter adapter = new ModeAdapter(this, modeNames, savingMode);
        modesList.setAdapter(adapter);

        // Each case sets the prompt and a summary with a zero amount, which stays until the first
        // digit is typed. Fixed mode asks for an amount per period, while target and flexible
        // modes ask for a total.
        switch (prefs.getSavingMode()) {
            case 0:
                titleView.setText("Fixed Account Saving");
                durationLabel.setText("How Much Do You Want to Save per " + periodName + "?");
                summaryView.setText(Html.fromHtml("At the end of the <u>" + prefs.getSavingPeriod() + " " + periodName + "s saving challenge</u>, you will have to save <u>" + dateFormatter.getCurrencySymbol(this, prefs.getCurrency()) + "0</u>"));
                break;

            case 1:
                titleView.setText("Target Account Saving");
                durationLabel.setText("How Much Do You Want to save in total?");
                summaryView.setText(Html.fromHtml("At the end of the <u>" + prefs.getSavingPeriod() + " " + periodName + "s saving challenge</u>, you will have to save <u>" + dateFormatter.getCurrencySymbol(this, prefs.getCurrency()) + "0</u> and your " + frequencyName + " saving would be <u>" + dateFormatter.getCurrencySymbol(this, prefs.getCurrency()) + "0</u>"));
                break;

            case 2:
                // Modes 2 and 3 sit at the end of the mode list, so the list is scrolled to its
                // last entry, index 3.
                modesList.scrollToPosition(modeNames.size() - 1);
                titleView.setText("Progressive Account Saving");
                durationLabel.setText("How much do you want to get started with?");
                summaryView.setText(Html.fromHtml("At the end of the <u>" + prefs.getSavingPeriod() + " " + periodName + "s saving challenge</u>, you will have to save <u>" + dateFormatter.getCurrencySymbol(this, prefs.getCurrency()) + "0</u> and your " + frequencyName + " saving increases every " + periodName));
                break;

            case 3:
                modesList.scrollToPosition(modeNames.size() - 1);
                titleView.setText("Flexible Account Saving");
                durationLabel.setText("How much do you want to save in total?");
                summaryView.setText(Html.fromHtml("At the end of the <u>" + prefs.getSavingPeriod() + " " + periodName + "s saving challenge</u>, you will have to save <u>" + dateFormatter.getCurrencySymbol(this, prefs.getCurrency()) + "0</u> and your saving varies every " + periodName));
                break;
        }

        startDateInput.setOnClickListener(new SavingFormClickListener(this));
        fixedSavingView.setOnClickListener(new SavingFormClickListener(this));
        targetSavingView.setOnClickListener(new SavingFormClickListener(this));
        amountInput.addTextChangedListener(this);
        proceedButton.setOnClickListener(new SavingFormClickListener(this));
        backButton.setOnClickListener(new SavingFormClickListener(this));
        // Registers this activity in the adapter's static modeStore field so the adapter can reach
        // it.
        ModeAdapter.modeStore = this;
    }

    /**
     * Only onTextChanged reacts to edits; this and beforeTextChanged do nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int total;
        int savingPeriod;

        // Clearing the field returns early and leaves the last summary showing. The field takes
        // only digits, at most nine, so Integer.parseInt always reads it.
        if (String.valueOf(s).isEmpty()) {
            return;
        } else {
            summaryView.setVisibility(View.VISIBLE);
            int amount, frequency;

            // Fixed mode: the total is the amount times the period, so 50 over 12 weeks gives 600.
            // The product uses plain int arithmetic, so a nine-digit amount over a long period
            // wraps around without an error.
            if (savingMode == 0) {
                savingPeriod = Integer.parseInt(prefs.getSavingPeriod());
                amount = Integer.parseInt(s.toString());
                total = amount * savingPeriod;
                summaryView.setText(Html.fromHtml("At the end of the <u>" + prefs.getSavingPeriod() + " " + periodName + "s saving challenge</u>, you will have to save <u>" + dateFormatter.getCurrencySymbol(this, prefs.getCurrency()) + total + "</u>"));
            } else if (savingMode == 1) {
                // Target mode: the typed total is shown as entered, and the per-period share is
                // the total divided by the period in double arithmetic. For 1000 over 3 months the
                // share is 333.333…, which "##.00" prints as 333.33. A share under 1 prints with
                // no leading zero, so 1 over 2 gives .50.
                amount = Integer.parseInt(s.toString());
                frequency = Integer.parseInt(prefs.getSavingPeriod());
                double saving = (1.0 * amount / frequency);
                DecimalFormat formatter = new DecimalFormat("##.00");
                String savingPrice = formatter.format(saving);

                summaryView.setText(Html.fromHtml("At the end of the <u>" + prefs.getSavingPeriod() + " " + periodName + "s saving challenge</u>, you will have to save <u>" + dateFormatter.getCurrencySymbol(this, prefs.getCurrency()) + s + "</u> and your " + frequencyName + " saving would be <u>" + dateFormatter.getCurrencySymbol(this, prefs.getCurrency()) + savingPrice + "</u>"));
            } else if (savingMode == 2) {
                // Progressive mode: period n saves the amount times n, so the total is the amount
                // times 1+2+…+period. For 10 over 4 weeks that is 10+20+30+40 = 100. The sum is an
                // int, so large inputs can overflow it.
                savingPeriod = Integer.parseInt(prefs.getSavingPeriod());
                total = 0;
                for (int i = 0; i < savingPeriod; i++) {
                    amount = Integer.parseInt(s.toString()) * (i + 1);
                    total += amount;
                }
                summaryView.setText(Html.fromHtml("At the end of the <u>" + prefs.getSavingPeriod() + " " + periodName + "s saving challenge</u>, you will have to save <u>" + dateFormatter.getCurrencySymbol(this, prefs.getCurrency()) + total + "</u> and your " + frequencyName + " saving increases every " + periodName));
            } else {
                // Flexible mode has no per-period plan, so the summary repeats the typed total as
                // entered.
                summaryView.setText(Html.fromHtml("At the end of the <u>" + prefs.getSavingPeriod() + " " + periodName + "s saving challenge</u>, you will have to save <u>" + dateFormatter.getCurrencySymbol(this, prefs.getCurrency()) + s + "</u> and your saving varies every " + periodName));
            }
        }
    }

}
