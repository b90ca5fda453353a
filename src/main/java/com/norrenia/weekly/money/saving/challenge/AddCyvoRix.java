/*
 * First step of setting up a saving challenge: the user types a goal, picks days, weeks or months
 * in the radio group, and picks a length from a horizontal list of labels. onCreate restores the
 * stored frequency, fills durationLabels for it and attaches the listeners. onCheckedChanged
 * refills that same list whenever the unit changes. periodCount starts at 1 and is the length that
 * gets saved. On proceed, gateWay_nextTask writes the period, goal and frequency to the
 * preferences, then either asks for confirmation when the length is one unit or opens
 * AddTargetSaving.
 */
package com.norrenia.weekly.money.saving.challenge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.cyvorix.StartTargetSavingListener;
import app.saving.challenge.adapter.DurationAdapter;
import app.data.dao.SavingDatabaseHelper;
import app.cyvorix.listener.ItemSelectionListener;
import app.cyvorix.prefs.AlarmPrefs;
import app.cyvorix.util.ShakeInterpolator;

import java.util.ArrayList;

/**
 * Acts as its own click, radio and item-selection listener, so all input for the screen lands in
 * the fields below.
 */
public class AddCyvoRix extends AppCompatActivity implements View.OnClickListener, ItemSelectionListener,
        RadioGroup.OnCheckedChangeListener {
    public static final int DEFAULT_MODE = 0;
    public ImageView arrowForwardButton;
    public ImageView backButton;
    public DurationAdapter durationAdapter;
    public ArrayList<String> durationLabels;
    public EditText goalInput;
    public AlarmPrefs prefs;
    public RadioGroup periodGroup;
    public Button proceedButton;
    public RecyclerView durationList;
    public Activity activity;
    public TextView titleView;
    /**
     * Singular unit name, "day", "week" or "month", used in the one-period confirmation message.
     */
    public String periodUnit;
    /**
     * Unit code: 0 is days, 1 is weeks and 2 is months. This matches the order of the radio
     * buttons and is the value stored under savingFrequency.
     */
    public int frequency;

    /**
     * Number of units to save for. It is written as a string under savingPeriod.
     */
    public int periodCount;
    /**
     * Next list position the forward arrow scrolls to. It starts at 4 and moves in steps of 5.
     */
    public int durationStep = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_saving_challenge);
        proceedButton = findViewById(R.id.proceed);
        durationList = findViewById(R.id.recycler_SavingDuration);
        goalInput = findViewById(R.id.goal);
        TextView durationLabel = findViewById(R.id.txt_duration_label);
        backButton = findViewById(R.id.img_back);
        titleView = findViewById(R.id.txt_challengeTitle);
        arrowForwardButton = findViewById(R.id.img_arrowForward);
        periodGroup = findViewById(R.id.rg_period);
        activity = this;

        new SavingDatabaseHelper(activity);
        prefs = new AlarmPrefs(activity);
        durationLabels = new ArrayList<>();

        Bundle bundle = getIntent().getExtras();
        bundle.getInt("savingMode", DEFAULT_MODE);
        // The title comes from the mode stored in AlarmPrefs. A mode outside 0 to 3 leaves the
        // layout's own title text.
        switch (prefs.getSavingMode()) {
            case 0:
                titleView.setText("Fixed Account Saving");
                break;
            case 1:
                titleView.setText("Target Account Saving");
                break;
            case 2:
                titleView.setText("Progressive Account Saving");
                break;
            case 3:
                titleView.setText("Flexible Account Saving");
                break;
        }

        periodUnit = "week";
        frequency = prefs.getSavingFrequency();
        // Checks the radio button whose index equals the stored frequency, so the group's children
        // must be in day, week, month order. This runs before the change listener is attached at
        // the end of onCreate, so it does not fire onCheckedChanged; that is why the switch below
        // builds the first label list itself.
        for (int i = 0; i < periodGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) periodGroup.getChildAt(i);
            if (frequency == i) {
                button.setChecked(true);
                break;
            }
        }
        durationList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        // Any frequency other than 0 or 2 falls to the default branch and is reset to weeks, 1.
        // Each branch adds one label per count: 90 days, 52 weeks or 36 months. Only the first
        // label is singular, as in "1 week", "2 weeks".
        switch (frequency) {
            case 0:
                durationLabels.clear();
                periodUnit="day";
                frequency=0;
                for (int i = 0; i < 90; i++) {
                    String unit="days";
                    if(i==0){
                        unit="day";
                    }
                    durationLabels.add(i + 1 + " "+unit);
                }
                break;
            default:
                durationLabels.clear();
                periodUnit="week";
                frequency=1;
                for (int i = 0; i < 52; i++) {
                    String unit="weeks";
                    if(i==0){
                        unit="week";
                    }
                    durationLabels.add(i + 1 + " "+unit);
                }
                break;

            case 2:
                durationLabels.clear();
                periodUnit="month";
                frequency=2;
                for (int i = 0; i < 36; i++) {
                    String unit="months";
                    if(i==0){
                        unit="month";
                    }
                    durationLabels.add(i + 1 + " "+unit);
                }
                break;
        }
        durationAdapter = new DurationAdapter(activity, durationLabels);
        durationList.setAdapter(durationAdapter);
        periodCount = 1;
        proceedButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        arrowForwardButton.setOnClickListener(this);
        periodGroup.setOnCheckedChangeListener(this);
        // Puts this activity in the adapter's static durationStore field so the adapter can call
        // back into it.
        DurationAdapter.durationStore = this;

    }

    @Override
    public void onBackPressed() {
        // Finishes this screen and opens MainActivity rather than returning to whatever screen
        // came before.
        finish();
        startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Rebuilds the labels inside the list object that was handed to the adapter, and
        // notifyDataSetChanged at the end redraws it. An unknown checkedId leaves the list empty.
        // periodCount is not changed here, so a length picked under one unit carries over to the
        // next.
        durationLabels.clear();

        switch (checkedId) {
            case R.id.rb_inWeeks:
                periodUnit="week";
                frequency=1;
                for (int i = 0; i < 52; i++) {
                    String unit="weeks";
                    if(i==0){
                        unit="week";
                    }
                    durationLabels.add(i + 1 + " "+unit);
                }
                break;

            case R.id.rb_inMonths:
                periodUnit="month";
                frequency=2;
                for (int i = 0; i < 36; i++) {
                    String unit="months";
                    if(i==0){
                        unit="month";
                    }
                    durationLabels.add(i + 1 + " "+unit);
                }
                break;

            case R.id.rb_inDays:
                periodUnit="day";
                frequency=0;
                for (int i = 0; i < 90; i++) {
                    String unit="days";
                    if(i==0){
                        unit="day";
                    }
                    durationLabels.add(i + 1 + " "+unit);
                }
                break;
        }
        durationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Read on every click, though only the proceed branch uses it.
        String goal = goalInput.getText().toString();

        // The shake animation is attached to the goal field only when the goal is empty.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        animation.setInterpolator(new ShakeInterpolator(0.2, 20));
        Intent intent;
        switch (v.getId()) {

            case R.id.img_back:
                finish();
                intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.proceed:
                // A goal of only spaces counts as empty. A non-empty goal is passed on untrimmed.
                if (!goal.trim().equalsIgnoreCase("")) {
                    gateWay_nextTask(goal);
                } else {
                    goalInput.setError("Empty Goal Field");
                    goalInput.setAnimation(animation);
                }
                break;
            case R.id.img_arrowForward:
                // Scroll ahead by five entries, going back to the start past 52.
                durationList.scrollToPosition(durationStep);
                durationStep = durationStep <= 52 ? durationStep + 5 : 0;
                break;
        }
    }

    /**
     * Saves the choices in three separate edits, then branches on periodCount. A length of 1 gets
     * an Attention dialog whose proceed button is handled by StartTargetSavingListener and whose
     * Cancel only dismisses it. Any other length opens AddTargetSaving at once. This activity is
     * not finished in either case.
     */
    private void gateWay_nextTask(String goal) {

        Intent intent;
        prefs.preferences.edit().putString("savingPeriod", String.valueOf(periodCount)).apply();
        prefs.preferences.edit().putString("savingGoal", goal).apply();
        prefs.preferences.edit().putInt("savingFrequency", frequency).apply();
        if (periodCount == 1) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Attention");
            // periodUnit fills the question, for example "save for one month?".
            dialog.setMessage("Are you sure you would like to save for one " + periodUnit + "? \n\nCancel to select how long you would like to save.");
            dialog.setPositiveButton("proceed", new StartTargetSavingListener(this));
            dialog.setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.dismiss());
            AlertDialog event = dialog.create();
            event.show();
        } else {
            intent = new Intent(this, AddTargetSaving.class);
            startActivity(intent);
        }
    }
}
