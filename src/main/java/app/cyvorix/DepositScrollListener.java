package app.cyvorix;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.weekly.money.saving.challenge.WeeklyDepositActivity;

/**
 * Switches the deposits screen to its compact header (totals, ring and percent) once the summary
 * row has scrolled away, and back when the list returns to the top.
 */
public final class DepositScrollListener extends RecyclerView.OnScrollListener {
    public final WeeklyDepositActivity activity;

    public DepositScrollListener(WeeklyDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        WeeklyDepositActivity a = activity;
        boolean headerGone = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 0;
        if (headerGone == a.useChartMode) {
            return;
        }
        a.useChartMode = headerGone;
        if (headerGone) {
            int total = a.depositWeekDao.sumSavedAmount(a.databaseHelper.getWritableDatabase(), String.valueOf(a.savingId), "cat");
            a.savingList = a.savingDao.queryCyvoRix(String.valueOf(a.savingId), a.databaseHelper.getWritableDatabase());
            String symbol = a.dateFormatter.getCurrencyFormat(a, a.currencyProvider.getCurrency());
            a.periodText.setText("Deposit: " + symbol + total + " of " + symbol + a.savingList.get(0).targetAmount);
            double percentPaid = total * 1.0 / (a.savingList.get(0).targetAmount * 1.0) * 100;
            a.percentText.setText((int) percentPaid + "%");
            a.chartImage.setImageBitmap(a.chartRenderer.createProgressBitmap(a, 30, (int) (percentPaid * 2.7)));
            a.percentageEndLayout.setVisibility(View.VISIBLE);
        } else {
            a.percentageEndLayout.setVisibility(View.GONE);
            a.periodText.setText(a.savingName + " " + a.periodLabel + "s Deposits");
        }
    }
}
