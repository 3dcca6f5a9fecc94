/*
 * Shows the first character of the top visible contact's name in the overlay while the list is
 * flung, and hides it when scrolling stops. It shares the sectionsReady flag with the main
 * activity.
 */
package com.ixverex.contactperson;

import android.view.View;
import android.widget.AbsListView;

import com.ixverex.model.ContactRecord;

final class ContactScrollListener implements AbsListView.OnScrollListener {
	private MainActivity activity;

	ContactScrollListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView abslistview, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// sectionsReady is true only during a fling, so dragging by touch does not show the
		// overlay.
		if (activity.sectionsReady) {
			// The text is the first character of the name, not the pinyin letter that
			// ContactAdapter uses for headers.
			String letter = ((ContactRecord) abslistview.getItemAtPosition(firstVisibleItem))
							.getName().substring(0, 1);
			MainActivity.overlayView.setText(letter);
			MainActivity.overlayView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public final void onScrollStateChanged(AbsListView abslistview, int i) {
		switch (i) {

		default:
			return;

		case SCROLL_STATE_IDLE:
			// When the list goes idle, the flag is cleared and the overlay is hidden. The overlay
			// is checked for null first.
			activity.sectionsReady = false;
			if (MainActivity.overlayView != null)
				MainActivity.overlayView.setVisibility(View.GONE);
			return;

		case SCROLL_STATE_TOUCH_SCROLL:
			activity.sectionsReady = false;
			return;

		case SCROLL_STATE_FLING:
			activity.sectionsReady = true;
			return;
		}
	}
}
