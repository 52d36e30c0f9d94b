// Stand-in for the game's client; main loads the mods, then runs ticks and typed lines.
package net.minecraft;

import com.google.gson.*;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import java.io.*;
import java.util.concurrent.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.client.networking.v1.*;

public class class_310 {
	private static final class_310 CLIENT = new class_310();
	public class_746 field_1724;

	public static class_310 method_1551() {
		return CLIENT;
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
		// Every mod's main entrypoints, then the client ones
		for (String side : new String[] {"main", "client"}) {
			for (var mods = class_310.class.getClassLoader().getResources("fabric.mod.json"); mods.hasMoreElements(); ) {
				// Only string entries are read, though Fabric also accepts objects; a mod lacking
				// this side's array fails here.
				for (JsonElement name : JsonParser.parseReader(new InputStreamReader(mods.nextElement().openStream())).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray(side)) {
					Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
					if (entrypoint instanceof ModInitializer common) common.onInitialize();
					else ((ClientModInitializer) entrypoint).onInitializeClient();
				}
			}
		}
		CommandDispatcher<Object> dispatcher = new CommandDispatcher<>();
		// Each listener gets null for registryAccess, where Fabric passes a CommandRegistryAccess.
		ClientCommandRegistrationCallback.EVENT.forEach(l -> l.register(dispatcher, null));

		// One client thread: 20 ticks a second, typed lines in between
		ScheduledExecutorService client = Executors.newSingleThreadScheduledExecutor();
		client.scheduleAtFixedRate(() -> ClientTickEvents.END_CLIENT_TICK.forEach(l -> l.onEndTick(CLIENT)), 0, 50, TimeUnit.MILLISECONDS);
		new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> client.execute(() -> {
			String[] words = line.split(" ");
			if (line.startsWith("join ")) {
				CLIENT.field_1724 = new class_746(new GameProfile(words[1]), 0, 0, 0);
				ClientPlayConnectionEvents.JOIN.forEach(l -> l.onPlayReady(null, null, CLIENT));
			} else if (line.startsWith("move ")) {
				CLIENT.field_1724 = new class_746(CLIENT.field_1724.method_7334(), Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
			} else if (line.equals("leave")) {
				ClientPlayConnectionEvents.DISCONNECT.forEach(l -> l.onPlayDisconnect(null, CLIENT));
				CLIENT.field_1724 = null;
			} else if (line.startsWith("/")) {
				try {
					dispatcher.execute(line.substring(1), null);
				} catch (IllegalArgumentException e) {
					// Errors print to standard output here, where the game shows them in chat.
					System.out.println(e.getMessage());
				}
			}
		}));
		// End of input quits, and the shutdown hooks run
		client.execute(() -> System.exit(0));
	}
}
