package com.pridano.engine.service;

/** Something that frees what it holds. */
public interface Disposable {
	void dispose();
}
