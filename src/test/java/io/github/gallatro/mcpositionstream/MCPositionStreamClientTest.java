package io.github.gallatro.mcpositionstream;

import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.concurrent.*;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.jupiter.api.*;

// A WebSocket server for the mod, run in the stand-in game in a child JVM
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class MCPositionStreamClientTest extends WebSocketServer {
	final BlockingQueue<String> seen = new LinkedBlockingQueue<>();
	final Process game = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "net.minecraft.class_310").redirectErrorStream(true).start();
	final PrintStream typed = new PrintStream(game.getOutputStream(), true);

	MCPositionStreamClientTest() throws Exception {
		super(new InetSocketAddress("127.0.0.1", 0));
		start();
		await("start");
	}

	void await(String event) throws Exception {
		while (!event.equals(seen.take())) {
		}
	}

	void awaitOutput(String text) throws Exception {
		while (!game.inputReader().readLine().endsWith(text)) {
		}
	}

	// Streams Steve at 1 2 3 here
	void stream() throws Exception {
		typed.println("/setws \"ws://127.0.0.1:" + getPort() + "\"");
		await("open");
		typed.println("join Steve");
		await("open");
		typed.println("move 1 2 3");
		await("{\"username\":\"Steve\",\"x\":1.0,\"y\":2.0,\"z\":3.0}");
	}

	@Test
	void loadsStreamsInAWorldAndClosesOnQuitting() throws Exception {
		stream();
		awaitOutput("Hello Fabric world!");
		awaitOutput("WebSocket connected.");
		awaitOutput("WebSocket connected.");
		// End of input quits; the shutdown hook closes the connection
		typed.close();
		awaitOutput("WebSocket closed.");
	}

	@Test
	void setwsReportsBadInputAndReconnectsInAWorldAndLeavingCloses() throws Exception {
		typed.println("/setws");
		awaitOutput("Unknown or incomplete command");
		typed.println("/setws \"ws://bad host\"");
		awaitOutput("Failed to connect WebSocket:");
		stream();
		stream();
		awaitOutput("Changing server to ws://127.0.0.1:" + getPort());
		typed.println("leave");
		await("close");
	}

	public void onStart() {
		seen.add("start");
	}

	public void onOpen(WebSocket connection, ClientHandshake handshake) {
		seen.add("open");
	}

	public void onClose(WebSocket connection, int code, String reason, boolean remote) {
		seen.add("close");
	}

	public void onMessage(WebSocket connection, String message) {
		seen.add(message);
	}

	public void onError(WebSocket connection, Exception e) {
	}
}
