package com.cyraro.app.lib.media.api.config;

/**
 * Common configurations for API.
 * 
 * 
 */
public interface Config {

	/** The debug flag, defaults to {@code true}. */
	boolean DEBUG = true;
	
}
