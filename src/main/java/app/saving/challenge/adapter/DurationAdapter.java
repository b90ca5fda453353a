/*
 * Shows the selectable challenge periods as a single-choice list. The row whose position equals
 * selectedIndex is drawn in the primary colour with white text, and every other row is white with
 * black text. A tap is passed to PeriodSelectListener with this adapter and the row position.
 */
package app.saving.challenge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.weekly.money.saving.challenge.R;

import app.cyvorix.listener.ItemSelectionListener;

import java.util.ArrayList;

public class DurationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ItemSelectionListener durationStore;
    /**
     * Starts at 0, so the first period is highlighted before the user picks one.
     */
    public int selectedIndex=0;
    public ArrayList<String> periods;
    public Context context;

    public DurationAdapter(Context context, ArrayList<String> periods){
        this.context = context;
        this.periods = periods;
    }

    @Override
    public int getItemCount() {
        return periods.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View durationLayout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.data_adapter_saving_duration, parent, false);
        return new DurationViewHolder(durationLayout);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        DurationViewHolder viewHolder = (DurationViewHolder)holder;
        viewHolder.periodText.setText(periods.get(position));
        // The listener is rebuilt on each bind so that it carries the position the recycled view
        // now shows.
        viewHolder.periodText.setOnClickListener(new PeriodSelectListener(this, position));
        // Both branches set background and text colour, so a recycled view never keeps the
        // highlight from an earlier position.
        if (selectedIndex==position){
            viewHolder.periodText.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            viewHolder.periodText.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            viewHolder.periodText.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.periodText.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    public class DurationViewHolder extends RecyclerView.ViewHolder{
        public TextView periodText;
        public DurationViewHolder(View duration){
            super(duration);
            periodText = duration.findViewById(R.id.txt_periods);
        }
    }
}
