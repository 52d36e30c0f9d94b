package io.github.gallatro.mcpositionstream;

import com.google.gson.JsonObject;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.net.URI;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

@Environment(EnvType.CLIENT)
public class MCPositionStreamClient implements ClientModInitializer {
    // Reference to the WebSocket connection
    private static WebSocketClient socket;

    // The WebSocket server URI
    private static String serverUri = "ws://localhost:8080";

    @Override
    public void onInitializeClient() {
        // Register event for when the player joins a server
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // Each join opens a fresh connection to whatever serverUri holds at that moment.
            connectWebSocket();
        });

        // Register event for each client tick
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Runs every tick, so sendPlayerPosition must return cheaply whenever there is no open
            // socket or no field_1724.
            sendPlayerPosition(client);
        });

        // Register event for disconnecting from server
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            disconnectWebSocket();
        });

        // Register the /setws command for changing the WebSocket server URI
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommandManager.literal("setws")
                .then(ClientCommandManager.argument("url", StringArgumentType.string())
                    .executes(context -> {
                        String newUri = StringArgumentType.getString(context, "url");
                        class_310 mc = class_310.method_1551();
                        // The notice is skipped when field_1724 is null, but the server change
                        // still goes ahead.
                        if (mc.field_1724 != null) {
                            mc.field_1724.method_7353(class_2561.method_43470("[MCPositionStream] Changing server to " + newUri), false);
                        }
                        // Reconnects immediately, even outside a world; the next JOIN reconnects
                        // again to the same URI.
                        changeServer(newUri);
                        return 1;
                    })
                )
            );
        });
        
        // Register shutdown hook to close WebSocket on game exit
        Runtime.getRuntime().addShutdownHook(new Thread(this::disconnectWebSocket));
    }

    // Establishes the WebSocket connection
    private void connectWebSocket() {
        // Drop any previous socket first so a join or /setws never leaves two connections sending
        // positions.
        disconnectWebSocket();

        try {
            // Create a new WebSocketClient with an anonymous subclass
            socket = new WebSocketClient(new URI(serverUri)) {
                // Called when the WebSocket connection is opened
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    // A socket dropped before it opened closes now
                    if (this != socket) close();
                    else System.out.println("[MCPositionStream] WebSocket connected.");
                }

                // Called when a message is received from the server
                @Override
                public void onMessage(String message) {
                    System.out.println("[MCPositionStream] Message from server: " + message);
                }

                // Called when the WebSocket connection is closed
                @Override
                public void onClose(int code, String reason, boolean remote) {
                    System.out.println("[MCPositionStream] WebSocket closed. Reason: " + reason);
                }

                // Called when an error occurs
                @Override
                public void onError(Exception ex) {
                    System.err.println("[MCPositionStream] WebSocket error:");
                    ex.printStackTrace();
                }
            };

            // connect() does not wait for the handshake; isOpen() stays false until onOpen, so
            // early ticks send nothing.
            socket.connect();
        } catch (Exception e) {
            System.err.println("[MCPositionStream] Failed to connect WebSocket:");
            e.printStackTrace();
        }
    }

    // Closes the WebSocket connection if it is open
    private void disconnectWebSocket() {
        if (socket != null) {
            if (socket.isOpen()) {
                socket.close();
                System.out.println("[MCPositionStream] WebSocket closed.");
            }
            // Cleared even when not open, so later ticks and reconnects treat the connection as
            // gone.
            socket = null;
        }
    }

    // Changes the WebSocket server URI and reconnects
    private void changeServer(String newServerUri) {
        // Stored before reconnecting because connectWebSocket reads serverUri.
        serverUri = newServerUri;
        connectWebSocket();
    }

    // Sends the player's position and username as JSON to the server
    private void sendPlayerPosition(class_310 client) {
        if (socket == null || !socket.isOpen()) return;
        if (client.field_1724 == null) return;

        class_746 player = client.field_1724;

        // Build JSON object with player data
        JsonObject json = new JsonObject();
        json.addProperty("username", player.method_7334().getName());
        json.addProperty("x", player.method_23317());
        json.addProperty("y", player.method_23318());
        json.addProperty("z", player.method_23321());

        // A failed send is only logged; the next tick tries again.
        try {
            socket.send(json.toString());
        } catch (Exception e) {
            System.err.println("[MCPositionStream] Failed to send position:");
            e.printStackTrace();
        }
    }
}
