/*
 * Sets up the game on the engine with an 800x480 default size and a list of named textures, fonts
 * and sounds to load. Once loading completes, it adds resources built in code, scales the fonts,
 * loads saved scores and opens the menu scene. The particle effect made after loading is disposed
 * here before the engine's own cleanup.
 */
package com.valsarex.hexagems;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.valsarex.hexagems.controller.ScoreManager;
import com.valsarex.hexagems.screen.MenuScreen;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.GameOptions;
import com.pridano.engine.actionresolver.ActionResolver;
import com.pridano.engine.resource.AssetPackage;

public class HexaGemsGame extends BaseEngine {

    public HexaGemsGame(ActionResolver resolver) {
        super(resolver);
    }

    @Override
    public void setupGameOptions(GameOptions o) {
        o.defaultWidth = 800;
        o.defaultHeight = 480;
        o.enableFpsLogger = false;
    }

    @Override
    public AssetPackage setupAssets() {
        AssetPackage ap = new AssetPackage();

        // The keys given here are the names the rest of the game uses to look assets up, as
        // font("feast32") does below, so a key renamed here must be renamed at every lookup.
        ap.addTexture("bgTexture", "game/graphics/background.jpg")
          .addTextureAtlas("gameTexture", "game/graphics/game.pack")
          .addBitmapFont("feast32", "game/fonts/feast32.fnt")
          .addBitmapFont("feast22", "game/fonts/feast22.fnt")
          .addBitmapFont("kootenay", "game/fonts/kootenay.fnt")
          .addBitmapFont("debussy24", "game/fonts/debussy24.fnt")
          .addSound("click", "game/sounds/click.wav")
          .addSound("rotate", "game/sounds/rotate.wav")
          .addSound("match", "game/sounds/match.wav")
          .addSound("multiple", "game/sounds/multiple.wav")
          .addSound("win", "game/sounds/win.wav")
          .addSound("clock", "game/sounds/clock.wav");

        return ap;
    }

    @Override
    public void onLoadResourceComplete() {
        ParticleEffect starParticle = new ParticleEffect();
        starParticle.load(Gdx.files.internal("game/graphics/particleStars"),
                Gdx.files.internal("game/graphics"));

        addResource("starParticle", starParticle);

        // Each channel is a 0-255 value divided by 255 to get the 0-1 range Color takes; 20/255 is
        // about 0.078.
        addResource("pink", new Color(255 / 255f, 20 / 255f, 147 / 255f, 1));
        addResource("gemSelected", new Color(220 / 255f, 255 / 255f, 230 / 255f, 0.8f));

        // Takes the smaller of the two axis scales so scaled text fits both ways; with scaleX 1.6
        // and scaleY 1.5, every font gets 1.5.
        float scale = scaleX();
        if (scale > scaleY())
            scale = scaleY();

        font("feast32").setScale(scale);
        font("feast22").setScale(scale);
        font("kootenay").setScale(scale);
        font("debussy24").setScale(scale);
        // Scores saved in earlier launches must be in the lists before the score screen opens.
        ScoreManager.get().loadScores(getPreference());
        setMainScene(new MenuScreen());
    }

    @Override
    public String getAppName() {
        return "HexaGemsGame";
    }

    @Override
    public void dispose() {
        // The star effect was loaded by hand after asset loading rather than through the asset
        // package, so it is released here.
        particle("starParticle").dispose();
        super.dispose();
    }


}
