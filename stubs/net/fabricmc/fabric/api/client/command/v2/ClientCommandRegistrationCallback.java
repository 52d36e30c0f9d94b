// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;

public interface ClientCommandRegistrationCallback {
	Event<ClientCommandRegistrationCallback> EVENT = new Event<>();

	/**
	 * Fabric passes a CommandRegistryAccess here.
	 */
	void register(CommandDispatcher<Object> dispatcher, Object registryAccess);
}
