package io.github.gallatro.mcpositionstream;

import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.concurrent.*;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.jupiter.api.*;

// A WebSocket server for the mod in the stand-in game
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class MCPositionStreamClientTest extends WebSocketServer {
	final BlockingQueue<String> seen = new LinkedBlockingQueue<>();
	/**
	 * Stderr is merged into the same stream, so lines the game logs are visible to awaitOutput
	 * too.
	 */
	final Process game = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "net.minecraft.class_310").redirectErrorStream(true).start();
	final PrintStream typed = new PrintStream(game.getOutputStream(), true);

	MCPositionStreamClientTest() throws Exception {
		// Port 0 lets the system pick a free port, which getPort reports once start has finished.
		super(new InetSocketAddress("127.0.0.1", 0));
		start();
		await("start");
	}

	void await(String event) throws Exception {
		// Earlier entries are dropped; take blocks, so in a test an event that never comes waits
		// until the 30 second timeout.
		while (!event.equals(seen.take())) {
		}
	}

	void awaitOutput(String text) throws Exception {
		while (!game.inputReader().readLine().endsWith(text)) {
		}
	}

	// Streams Steve at 1 2 3 here, once /setws shows the line
	void stream(String shown) throws Exception {
		typed.println("/setws \"ws://127.0.0.1:" + getPort() + "\"");
		awaitOutput(shown);
		typed.println("join Steve");
		await("open");
		typed.println("move 1 2 3");
		await("{\"username\":\"Steve\",\"x\":1.0,\"y\":2.0,\"z\":3.0}");
	}

	@Test
	void loadsStreamsInAWorldAndClosesOnQuitting() throws Exception {
		awaitOutput("Hello Fabric world!");
		stream("WebSocket connected.");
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
		stream("WebSocket connected.");
		stream("Changing server to ws://127.0.0.1:" + getPort());
		// Leaving closes even a connection still handshaking
		typed.println("leave\njoin Steve\nleave");
		await("open");
		// Spins until the last leave has closed the still handshaking connection.
		while (!getConnections().isEmpty()) {
		}
	}

	public void onStart() {
		seen.add("start");
	}

	public void onOpen(WebSocket connection, ClientHandshake handshake) {
		seen.add("open");
	}

	public void onClose(WebSocket connection, int code, String reason, boolean remote) {
	}

	public void onMessage(WebSocket connection, String message) {
		seen.add(message);
	}

	public void onError(WebSocket connection, Exception e) {
	}
}
