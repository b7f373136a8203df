package com.pridano.engine.service;

/** A task the engine updates every frame while it is added (start is set between begin and end). */
public abstract class PeriodUpdatable {
	public boolean start;

	public abstract void update(float delta);

	public abstract void render(float delta);

	public abstract void begin();

	public abstract void end();
}
