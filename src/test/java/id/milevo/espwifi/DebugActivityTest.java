/*
 * Checks that DebugActivity shows exactly the text passed as the "error" extra. The screen has no
 * view ids, so the text view is found as the first child of the scroll view, which is itself the
 * first child of the content root.
 */
package id.milevo.espwifi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
	
	@Test
	public void showsTheTraceItIsHanded() {
		String trace = "java.lang.IllegalStateException: boom\n\tat id.milevo.espwifi.MainActivity.onCreate(MainActivity.java:1)\n";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class).putExtra("error", trace);
		DebugActivity activity = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
		ViewGroup vscroll = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(trace, ((TextView) vscroll.getChildAt(0)).getText().toString());
	}
}
