/*
 * Maps the two popup items to MainActivity.onItemAction with the row's saving id and position. The
 * deposit item sends "intent" and the delete item sends "delete".
 */
package app.saving.challenge.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.norrenia.weekly.money.saving.challenge.MainActivity;
import com.norrenia.weekly.money.saving.challenge.R;

// Listener for Popup menu item event
public final class OptionsMenuItemListener implements PopupMenu.OnMenuItemClickListener {
	public final CyvoRixAdapter parent;
	public final int position;

	public OptionsMenuItemListener(CyvoRixAdapter adapter, int i) {
		parent = adapter;
		position = i;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		CyvoRixAdapter adapter = parent;
		int index = position;

		switch (menuItem.getItemId()) {
			case R.id.item_deposit:
				((MainActivity) CyvoRixAdapter.dbStore).onItemAction(adapter.challenges.get(index).savingId + "", "intent", index);
				break;
			case R.id.item_deleteCyvoRix:
				((MainActivity) CyvoRixAdapter.dbStore).onItemAction(adapter.challenges.get(index).savingId + "", "delete", index);
				break;
			default:
				// False reports the item as not handled; the two known items return true after the
				// switch.
				return false;
		}
		return true;
	}
}
