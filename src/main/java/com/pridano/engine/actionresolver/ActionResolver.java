package com.pridano.engine.actionresolver;

/** What the game asks of the platform: ads, store pages, more games. */
public interface ActionResolver {
	void showAds();

	void hideAds();

	void openMarket(String packageId);

	void gotoMarket();

	void gotoProVersion();

	void showMoreGames();

	void openAppWall();
}
