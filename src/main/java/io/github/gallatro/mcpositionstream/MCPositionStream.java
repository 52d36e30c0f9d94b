package io.github.gallatro.mcpositionstream;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common initializer; it only logs, and all streaming happens in the client initializer.
 */
public class MCPositionStream implements ModInitializer {
	public static final String MOD_ID = "mcpositionstream";

    // This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
