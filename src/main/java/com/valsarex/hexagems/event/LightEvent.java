/*
 * Spawns a light image at a random spot on the given layer at a fixed interval while the inherited
 * start flag is set, then fades and scales it in and out with a tween timeline that removes it at
 * the end. begin primes the timer so that the first light appears on the next update, update does
 * all the work, and render and end do nothing.
 */
package com.valsarex.hexagems.event;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.service.PeriodUpdatable;
import com.pridano.engine.ui.CustomImage;
import com.pridano.engine.utils.UIUtils;

public class LightEvent extends PeriodUpdatable {

	/**
	 * Interval between lights, in the same units as the delta passed to update.
	 */
	float delay = 0.4f;

	float timer = 0f;

	Group layer;

	public LightEvent(Group layer) {
		this.layer = layer;
	}

	@Override
	public void render(float delta) {

	}

	@Override
	public void begin() {
		// Because 1 already exceeds delay (0.4), the first update that sees start spawns a light
		// at once.
		timer = 1f;
	}

	@Override
	public void end() {

	}

	@Override
	public void update(float delta) {
		
		if(start) {
			timer += delta;
			if(timer >= delay) {
				timer = 0;
				
				final CustomImage light = UIUtils.createImage("light", "light");
				// random(n) returns 0 to n, so the +50 offset keeps the light 50 pixels inside
				// each edge; an 800-wide screen gives x from 50 to 750.
				light.x = MathUtils.random((int) BaseEngine.get().screenWidth - 100) + 50;
				light.y = MathUtils.random((int) BaseEngine.get().screenHeight - 100) + 50;
				light.scaleX = 0;
				light.scaleY = 0;
				layer.addActor(light);

				// tween types: 4 = opacity, 2 = scale
				Timeline.createSequence().push(Tween.set(light, 4)
						.target(0)).push(Tween.set(light, 2).target(0, 0))
						.beginSequence()
						.push(Tween.to(light, 4, 1000)
								.target(1).ease(Quad.INOUT))
						.push(Tween.to(light, 2, 1000).target(1, 1)
								.ease(Quad.INOUT)).end()
						.pushPause(0.1f)
						.push(Tween.to(light, 4, 1000)
								.target(0).ease(Quad.INOUT))
						.push(Tween.to(light, 2, 500)
								.target(0.2f, 0.2f).ease(Quad.INOUT))
						.push(Tween.call(new TweenCallback() {

							@Override
							public void onEvent(int type, BaseTween<?> source) {
								// Runs after the shrink, so each light leaves the layer once its
								// animation ends.
								layer.removeActor(light);
							}
						}))
						.start(BaseEngine.getTweenManager());
			}
		}

	}

}
