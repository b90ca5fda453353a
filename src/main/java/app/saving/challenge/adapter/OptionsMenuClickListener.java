/*
 * Shows the options popup for one challenge, anchored on the row's menu button. The chosen item is
 * handled by an OptionsMenuItemListener that gets the same adapter and position, so the menu acts
 * on the row that was tapped.
 */
package app.saving.challenge.adapter;

import android.view.View;
import android.widget.PopupMenu;

import com.norrenia.weekly.money.saving.challenge.R;

public final class OptionsMenuClickListener implements View.OnClickListener {
	public final CyvoRixAdapter parent;
	public final CyvoRixAdapter.ChallengeViewHolder holder;
	public final int position;

	public OptionsMenuClickListener(CyvoRixAdapter adapter, CyvoRixAdapter.ChallengeViewHolder challengeViewHolder, int i) {
		parent = adapter;
		holder = challengeViewHolder;
		position = i;
	}

	@Override
	public void onClick(View view) {
		CyvoRixAdapter adapter = parent;
		CyvoRixAdapter.ChallengeViewHolder challengeViewHolder = holder;
		int index = position;

		// A new PopupMenu is built on each click from the options_menu_saving_challenge resource.
		PopupMenu popupMenu = new PopupMenu(adapter.context, challengeViewHolder.menuButton);
		popupMenu.inflate(R.menu.options_menu_saving_challenge);
		popupMenu.setOnMenuItemClickListener(new OptionsMenuItemListener(adapter, index));
		popupMenu.show();
	}
}
