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
        // Position 0 is the summary row, so any first visible position above it means the summary
        // is off screen.
        boolean headerGone = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 0;
        // Acts only when the mode flips, not on every scroll event.
        if (headerGone == a.useChartMode) {
            return;
        }
        a.useChartMode = headerGone;
        a.percentageEndLayout.setVisibility(headerGone ? View.VISIBLE : View.GONE);
        a.showDepositTotals();
    }
}
