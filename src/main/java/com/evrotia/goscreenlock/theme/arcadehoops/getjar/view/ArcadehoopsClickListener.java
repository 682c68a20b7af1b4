package com.evrotia.goscreenlock.theme.arcadehoops.getjar.view;

import android.view.View;

import com.evrotia.goscreenlock.theme.arcadehoops.getjar.util.DateFormatUtil;

final class ArcadehoopsClickListener implements View.OnClickListener {

	final ArcadehoopsView	arcadehoopsView;

	ArcadehoopsClickListener(ArcadehoopsView view) {
		this.arcadehoopsView = view;
	}

	@Override
	public void onClick(View view) {
		// A second click, once chrysanthemumClicked is set, opens the theme preview. Otherwise the
		// view returns to main, sets chrysanthemumClicked, hides the first image and spins the second.
		if (arcadehoopsView.chrysanthemumClicked) {
			DateFormatUtil.launch(arcadehoopsView.getContext(), "themepreview");
		} else {
			arcadehoopsView.resetToMain();
			arcadehoopsView.chrysanthemumClicked = true;
			arcadehoopsView.chrysanthemumImage1.setVisibility(View.GONE);
			arcadehoopsView.chrysanthemumImage2.startAnimation(arcadehoopsView.rotateAnim);
		}
	}
}
