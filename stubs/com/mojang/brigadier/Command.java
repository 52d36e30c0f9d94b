// Stand-in for Brigadier.
package com.mojang.brigadier;

import java.util.Map;

public interface Command<S> {
	int run(Map<String, Object> context);
}
