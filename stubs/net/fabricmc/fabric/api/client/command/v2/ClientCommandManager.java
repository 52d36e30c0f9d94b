// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public interface ClientCommandManager {
	/**
	 * Fabric's returns a LiteralArgumentBuilder instead.
	 */
	static ArgumentBuilder<Object> literal(String name) {
		return new ArgumentBuilder<>(name, null);
	}

	static ArgumentBuilder<Object> argument(String name, StringArgumentType type) {
		return new ArgumentBuilder<>(name, type);
	}
}
