/*
 * Robolectric tests of the setup screen, reached through the manifest's launcher entry. They cover
 * which views are shown and what tapping imageview1 stores in the preferences file "file". They
 * also check which activity that tap starts, the empty fields that block it, and that a saved
 * address jumps straight to the controller while still filling the form. The tests rely on the
 * preferences starting empty, as Robolectric gives each test a new application.
 */
package id.milevo.espwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	/**
	 * JUnit builds a new instance per test, so this handle belongs to that test's application.
	 */
	private final SharedPreferences data = RuntimeEnvironment.getApplication().getSharedPreferences("file", Activity.MODE_PRIVATE);
	
	/** Starts the activity that the manifest's launcher entry names. */
	private MainActivity launch() throws Exception {
		// Launching through the launcher intent makes the cast fail with ClassCastException if the
		// launcher names another activity.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("id.milevo.espwifi");
		Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		return (MainActivity) Robolectric.buildActivity(activity, launcher).setup().get();
	}
	
	/**
	 * dev2 and dev4 are left untouched, so a successful tap stores them as "", and dev3 is always
	 * "Fan".
	 */
	private void fill(MainActivity activity, String ip, String dev1) {
		((EditText) activity.findViewById(R.id.ip)).setText(ip);
		((EditText) activity.findViewById(R.id.dev1)).setText(dev1);
		((EditText) activity.findViewById(R.id.dev3)).setText("Fan");
	}
	
	private String startedClass(Activity activity) {
		// getNextStartedActivity removes the intent it returns and gives null when none was
		// started.
		Intent started = shadowOf(activity).getNextStartedActivity();
		return started == null ? null : started.getComponent().getClassName();
	}
	
	@Test
	public void launcherOpensSetupScreen() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof SketchApplication);
		MainActivity activity = launch();
		for (int id : new int[] { R.id.ip, R.id.dev1, R.id.dev2, R.id.dev3, R.id.dev4, R.id.on, R.id.off, R.id.imageview1 }) {
			assertTrue(activity.findViewById(id).isShown());
		}
		assertTrue(activity.findViewById(R.id.adview1) instanceof AdView);
		// With no saved address, launching starts nothing else.
		assertNull(startedClass(activity));
	}
	
	@Test
	public void nextStoresSetupAndOpensController() throws Exception {
		MainActivity activity = launch();
		fill(activity, "127.0.0.1:8080", "Lamp");
		activity.findViewById(R.id.imageview1).performClick();
		assertEquals("127.0.0.1:8080", data.getString("net", null));
		assertEquals("Lamp", data.getString("dev1", null));
		assertEquals("", data.getString("dev2", null));
		assertEquals("Fan", data.getString("dev3", null));
		assertEquals("", data.getString("dev4", null));
		assertEquals(ControllerActivity.class.getName(), startedClass(activity));
	}
	
	@Test
	public void nextNeedsIpAndDevice1() throws Exception {
		MainActivity activity = launch();
		// The first form has an empty address and the second an empty dev1. Each must store no key
		// and start nothing, and both reuse one activity because the first tap started nothing.
		for (String[] form : new String[][] { { "", "Lamp" }, { "127.0.0.1:8080", "" } }) {
			fill(activity, form[0], form[1]);
			activity.findViewById(R.id.imageview1).performClick();
			assertFalse(data.contains("net") || data.contains("dev1") || data.contains("dev3"));
			assertNull(startedClass(activity));
		}
	}
	
	@Test
	public void savedAddressOpensControllerAndKeepsValues() throws Exception {
		// dev2 and dev3 stay unsaved. The launch must still open the controller and show the saved
		// values in the form.
		data.edit().putString("net", "10.0.0.7").putString("dev1", "Lamp").putString("dev4", "Pump").commit();
		MainActivity activity = launch();
		assertEquals(ControllerActivity.class.getName(), startedClass(activity));
		assertEquals("10.0.0.7", ((EditText) activity.findViewById(R.id.ip)).getText().toString());
		assertEquals("Lamp", ((EditText) activity.findViewById(R.id.dev1)).getText().toString());
		assertEquals("Pump", ((EditText) activity.findViewById(R.id.dev4)).getText().toString());
	}
}
