/*
 * When a shown interstitial ad is dismissed, starts WeeklyDepositActivity through the activity
 * held by the owning AdLoadListener, passing the selected saving id as an int extra.
 */
package app.cyvorix;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.norrenia.weekly.money.saving.challenge.WeeklyDepositActivity;

public class DepositLauncher extends FullScreenContentCallback {
    public final AdLoadListener owner;

    // opens the weekly deposit screen for the selected saving
    @Override
    public void onAdDismissedFullScreenContent() {
        Intent intent = new Intent(owner.activity.activity, WeeklyDepositActivity.class);
        Bundle bundle = new Bundle();
        // selectedSavingId must be a decimal integer string, or parseInt throws
        // NumberFormatException.
        bundle.putInt("savingId", Integer.parseInt(owner.activity.selectedSavingId));
        intent.putExtras(bundle);
        owner.activity.startActivity(intent);
    }

    public DepositLauncher(AdLoadListener owner) {
        this.owner = owner;
    }
}
