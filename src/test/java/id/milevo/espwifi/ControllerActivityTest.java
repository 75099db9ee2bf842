/*
 * Robolectric tests that tap ControllerActivity's on2 button against a real HTTP server on
 * loopback, or against a closed port, and check the text that reaches the state view. tapOn2 seeds
 * the preferences, launches the activity, taps and polls; each test supplies the address.
 */
package id.milevo.espwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ControllerActivityTest {
	
	/** Saves the board's address as the setup screen does, opens the controller and taps on2. */
	private String tapOn2(String net) throws Exception {
		// commit writes synchronously, so the values are in place before onCreate reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("file", Activity.MODE_PRIVATE).edit()
				.putString("net", net).putString("dev2", "Lamp").commit();
		ControllerActivity activity = Robolectric.buildActivity(ControllerActivity.class).setup().get();
		assertEquals("Lamp", ((TextView) activity.findViewById(R.id.textview2)).getText().toString());
		activity.findViewById(R.id.on2).performClick();
		TextView state = (TextView) activity.findViewById(R.id.state);
		// The answer arrives from a background thread and is posted to the main looper, which
		// Robolectric runs only when idled. The loop polls every 10 ms up to 1000 times (about 10
		// s) and stops once state is non-empty; on timeout it returns "" and the assertion fails.
		for (int i = 0; i < 1000 && state.getText().length() == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return state.getText().toString();
	}
	
	@Test
	public void tapAsksBoardAndShowsAnswer() throws Exception {
		final AtomicReference<String> asked = new AtomicReference<String>();
		// Port 0 lets the system choose a free port, which is read back through getAddress.
		HttpServer board = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		board.createContext("/", exchange -> {
			asked.set(exchange.getRequestURI().getPath());
			// The trailing newline checks that the controller drops line ends.
			byte[] body = "Device 2 is ON\n".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		board.start();
		try {
			assertEquals("Device 2 is ON", tapOn2("127.0.0.1:" + board.getAddress().getPort()));
			assertEquals("/2/on", asked.get());
		} finally {
			board.stop(0);
		}
	}
	
	@Test
	public void unreachableBoardShowsFailure() throws Exception {
		// Binding and then closing leaves a port that nothing listens on, so the connection is
		// refused.
		ServerSocket free = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
		int port = free.getLocalPort();
		free.close();
		assertTrue(tapOn2("127.0.0.1:" + port).startsWith("java.net.ConnectException"));
	}
}
