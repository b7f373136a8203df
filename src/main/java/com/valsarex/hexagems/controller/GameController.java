/*
 * Keeps score, level and remaining seconds for a game; update counts time only between startGame
 * and gameOver, and isGameOver just reads remainTime.
 */
package com.valsarex.hexagems.controller;

import com.valsarex.hexagems.screen.GameScreen;

public class GameController {
	public GameScreen screen;
	public int score;
	public float remainTime;
	public int level;
	public float timer;
	
	boolean isPlaying = false;

	public GameController(GameScreen screen, float gameTime) {
		super();
		this.screen = screen;
		this.remainTime = gameTime;
		this.score = 0;
	}
	
	public void startGame() {
		isPlaying = true;
	}
		
	public void gameOver() {		
		isPlaying = false;		
	}
	
	public void resetGame(float gameTime) {
		remainTime = gameTime;
		this.score = 0;
	}
	
	public boolean isGameOver() {
		return remainTime <= 0;			
	}
		
	public void update(float delta) {
		if(isPlaying) {
			timer += delta;
			// Deltas of 0.6 and 0.5 make timer 1.1: one second comes off and 0.1 carries into the
			// next.
			if (timer >= 1.0f) {
				remainTime--;
				timer -= 1.0f;		
				
				// update timer view
				screen.updateTimer(remainTime);
			}
		}		
	}
}
