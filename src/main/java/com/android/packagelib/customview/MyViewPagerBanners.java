/*
 * Makes one center-cropped ImageView page per URL, asks the listener to load each image, and
 * forwards clicks with the page shown at that moment. A single runnable reposts itself to advance
 * the pages. startImageCycle arms it and pushImageCycle cancels it, so the owner decides when
 * cycling runs.
 */
package com.android.packagelib.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import java.util.ArrayList;

/** A banner of one image page per URI that turns to the next page every few seconds while cycling. */
public class MyViewPagerBanners extends ViewAnimator {
	private static final long TURN_MILLIS = 4000;

	public interface PagerBannersListener {
		void ShowImage(String imageurl, ImageView imageView);

		void onImageClick(int position, View view);
	}

	private final Runnable turn = new Runnable() {

		@Override
		public void run() {
			showNext();
			// Reposting keeps a turn every 4000 ms until removeCallbacks; showNext wraps from the
			// last page back to page 0.
			postDelayed(this, TURN_MILLIS);
		}
	};

	public MyViewPagerBanners(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageResources(ArrayList<String> imageUrls, final PagerBannersListener listener) {
		removeAllViews();
		for (String url : imageUrls) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onImageClick(getDisplayedChild(), v);
				}
			});
			addView(imageView);
			listener.ShowImage(url, imageView);
		}
	}

	public void startImageCycle() {
		// Removing first keeps at most one turn pending, so repeated starts never speed up the
		// cycle.
		removeCallbacks(turn);
		postDelayed(turn, TURN_MILLIS);
	}

	public void pushImageCycle() {
		removeCallbacks(turn);
	}
}
