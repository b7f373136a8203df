package com.pridano.engine;

/** A screen opened over the main scene (BaseEngine.openPopup); it takes the input until closed. */
public abstract class PopupLayer extends StageScreen {
	protected PopupCloseListener closeListener;

	public void setCloseListener(PopupCloseListener closeListener) {
		this.closeListener = closeListener;
	}

	/** Told which choice (id) the player made. */
	public interface PopupCloseListener {
		void onPopupClose(int id);
	}
}
