/*
 * Toggles the reminder of the challenge at one list position. If the challenge has no
 * deposit_weeks rows yet, it first builds the schedule: one row per period, with a date and an
 * amount chosen by saving mode. It then schedules or cancels alarms through a new AlarmScheduler
 * and writes the new notification_status to saving_challenge. Finally it updates the in-memory
 * list and the adapter so the row redraws.
 */
package app.saving.challenge.adapter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import com.norrenia.weekly.money.saving.challenge.MainActivity;

import java.util.ArrayList;

import app.alarm.schedule.AlarmScheduler;
import app.cyvorix.model.CyvoRix;

// Saving challenge click listener
public final class CyvoRixClickListener implements View.OnClickListener {
	public final CyvoRixAdapter owner;
	public final int position;

	public CyvoRixClickListener(CyvoRixAdapter adapter, int i) {
		owner = adapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		CyvoRixAdapter adapter = owner;
		int index = position;

		int sid = adapter.challenges.get(index).savingId;
		// A static field cast to MainActivity; it supplies the DAO, database helper, repository
		// and formatting helper used below.
		MainActivity controller = (MainActivity) CyvoRixAdapter.challengeStore;
		// Each queryCyvoRix call closes the database it is given, so a fresh writable
		// handle is requested every time.
		ArrayList<CyvoRix> challenges =
				controller.dao.queryCyvoRix(sid + "", controller.dbHelper.getWritableDatabase());
		// A new scheduler is made on each click for this saving id and kept on the activity for
		// the toggle further down.
		controller.reminderScheduler = new AlarmScheduler(controller, sid + "");
		// The challenge row must exist, because chall.get(0) below reads the first element of this
		// result.
		ArrayList<CyvoRix> chall =
				controller.dao.queryCyvoRix(sid + "", controller.dbHelper.getWritableDatabase());
		// A count of zero means no schedule has been generated for this challenge.
		int countDeposits = controller.repository.countAllWeeks(controller.dbHelper.getWritableDatabase(), sid + "");
		// periodType 0 gives a 1-day step, 1 a 7-day step, and any other value 30 days; type
		// 2 replaces this with getFirstOfMonthOffset below.
		int interval = chall.get(0).periodType == 0 ? 1
				: chall.get(0).periodType == 1 ? 7 : 30;
		// The schedule is built only once; on later clicks the existing rows stay and only the
		// reminder toggles.
		if (countDeposits == 0) {
			int enteredWeeks = chall.get(0).duration;
			int startDate = interval;
			// Dates are produced in dd-MM-yyyy from the start date stored as yyyy-MM-dd.
			String storedStartDate = controller.helper.convertDateFormat(chall.get(0).startDate, "yyyy-MM-dd", "dd-MM-yyyy");
			//Saving Type Check
			if (chall.get(0).savingMode == 0 || chall.get(0).savingMode == 1) {
				for (int i = 0; i < enteredWeeks; i++) {
					// Both operands are ints, so the share is truncated before it becomes a
					// double; for example, 1000 over 52 periods stores 19 each.
					double depositAmount = chall.get(0).targetAmount / enteredWeeks;
					//Store the Weekly Savings to Deposit Table
					String DepDate = controller.helper.addDays(storedStartDate, i * startDate);
					DepDate = chall.get(0).periodType == 2 ? controller.helper.getFirstOfMonthOffset(i, storedStartDate) : DepDate;
					// Each row gets its own writable handle, closed in finally, and a failed
					// insert is only logged, so the loop goes on.
					SQLiteDatabase myDb = controller.dbHelper.getWritableDatabase();
					try {
						ContentValues CV = new ContentValues();
						CV.put("saving_id", sid);
						CV.put("saving_week", i + 1);
						CV.put("wksaving_amount", (int) depositAmount);
						// Every new period starts with the status text "false", which
						// WeeklyDepositClickListener tests.
						CV.put("saving_status", "false");
						CV.put("week_date", DepDate);
						myDb.insert("deposit_weeks", null, CV);

					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						myDb.close();
					}
				}
			} else if (chall.get(0).savingMode == 2) {
				for (int i = 0; i < enteredWeeks; i++) {
					// Progressive mode grows linearly; a first amount of 10 gives 10, 20 and 30
					// for periods 1 to 3.
					double depositAmount = chall.get(0).firstWeekSaving * (i + 1);

					//Store the Weekly Savings to Deposit Table
					String DepDate = controller.helper.addDays(storedStartDate, i * startDate);
					DepDate = chall.get(0).periodType == 2 ? controller.helper.getFirstOfMonthOffset(i, storedStartDate) : DepDate;
					SQLiteDatabase myDb = controller.dbHelper.getWritableDatabase();

					try {

						ContentValues CV = new ContentValues();
						CV.put("saving_id", sid);
						CV.put("saving_week", i + 1);
						CV.put("wksaving_amount", (int) depositAmount);
						CV.put("saving_status", "false");
						CV.put("week_date", DepDate);
						myDb.insert("deposit_weeks", null, CV);

					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						myDb.close();
					}
				}

			} else if (chall.get(0).savingMode == 3) {
				//Flexible Account Saving
				for (int i = 0; i < enteredWeeks; i++) {
					// Flexible mode stores 0 for every period.
					double entryValue = 0.0;
					double depositAmount = entryValue;

					//Store the Weekly Savings to Deposit Table
					String DepDate = controller.helper.addDays(storedStartDate, i * startDate);
					DepDate = chall.get(0).periodType == 2 ? controller.helper.getFirstOfMonthOffset(i, storedStartDate) : DepDate;
					SQLiteDatabase myDb = controller.dbHelper.getWritableDatabase();
					try {

						ContentValues CV = new ContentValues();
						CV.put("saving_id", sid);
						CV.put("saving_week", i + 1);
						CV.put("wksaving_amount", (int) depositAmount);
						CV.put("saving_status", "false");
						CV.put("week_date", DepDate);
						myDb.insert("deposit_weeks", null, CV);

					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						myDb.close();
					}
				}
			}
		}
		int notificationStatus = 0;
		// The choice uses the first query's result, read before this click changed anything.
		if (challenges.get(0).notificationStatus == 0) {
			Toast.makeText(controller, "Notification on ...", Toast.LENGTH_SHORT).show();
			controller.reminderScheduler.scheduleNextReminder();
			notificationStatus = 1;
		} else {
			Toast.makeText(controller, "Notification off ...", Toast.LENGTH_SHORT).show();
			controller.reminderScheduler.cancelAlarms(sid);
			notificationStatus = 0;
		}
		//Update the notification status with its state
		SQLiteDatabase statusDb = controller.dbHelper.getWritableDatabase();
		try {
			ContentValues CV = new ContentValues();
			CV.put("notification_status", String.valueOf(notificationStatus));
			statusDb.update("saving_challenge", CV, "saving_id = ?", new String[]{String.valueOf(sid)});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			statusDb.close();
		}
		//Refresh the data with its state
		controller.savingChallenges.get(index).notificationStatus = notificationStatus;
		controller.adapter.notifyDataSetChanged();
	}
}
