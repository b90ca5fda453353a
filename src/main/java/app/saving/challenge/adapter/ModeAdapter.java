/*
 * Shows the saving modes as a single-choice list whose highlighted row is chosen by the caller
 * through the constructor. Rows are bound with the primary colour and white text when selected and
 * grey with black text otherwise. Taps go to SavingTypeListener together with this adapter and the
 * row position.
 */
package app.saving.challenge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.weekly.money.saving.challenge.R;

import app.cyvorix.listener.ModeSelectionListener;

import java.util.ArrayList;

/**
 * The adapter is declared with a raw type, so onBindViewHolder has to cast the holder to
 * ModeViewHolder.
 */
public class ModeAdapter extends RecyclerView.Adapter {
    public static ModeSelectionListener modeStore;
    public ArrayList<String> modes;
    public Context context;
    public int selectedIndex=0;

    /**
     * selectedIndex is taken from the caller rather than defaulting to 0, so an existing mode can
     * be shown as already chosen.
     */
    public ModeAdapter(Context context, ArrayList<String> savingModes, int selectedIndex){
        this.context = context;
        this.modes = savingModes;
        this.selectedIndex = selectedIndex;
        PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View modeLayout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.data_adapter_saving_mode, parent, false);
        return new ModeViewHolder(modeLayout);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        ModeViewHolder viewHolder = (ModeViewHolder) holder;
        viewHolder.modeText.setText(modes.get(position));
        // Both branches reset both colours, so a recycled row never keeps the highlight from
        // another position.
        if (selectedIndex==position){
            viewHolder.modeText.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            viewHolder.modeText.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            viewHolder.modeText.setBackgroundColor(Color.parseColor("#b0b0b0"));
            viewHolder.modeText.setTextColor(context.getResources().getColor(R.color.black));
        }
        // A new listener is attached on each bind so that it always carries the row's current
        // position.
        viewHolder.modeText.setOnClickListener(new SavingTypeListener(this, position));
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }

    public class ModeViewHolder extends RecyclerView.ViewHolder{
        public TextView modeText;
        public ModeViewHolder(View mode){
            super(mode);
            modeText = mode.findViewById(R.id.txt_savingMode);
        }
    }
}
