// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public interface ClientPlayConnectionEvents {
	Event<Join> JOIN = new Event<>();
	Event<Disconnect> DISCONNECT = new Event<>();

	interface Join {
		/**
		 * Fabric types handler and sender specifically.
		 */
		void onPlayReady(Object handler, Object sender, class_310 client);
	}

	interface Disconnect {
		void onPlayDisconnect(Object handler, class_310 client);
	}
}
