package com.pridano.common.adapter;

/** One entry of the more-games list. */
public class GameModel {
    public String gameName, gameDesc, gameLogoUrl, packageId;
}
