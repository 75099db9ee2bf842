/*
 * Controller screen for four switchable devices. It labels each on/off pair with the name saved
 * under dev1 to dev4 in the preferences file "file", and wires every button to an HTTP GET against
 * the address saved under net. onCreate sets the layout, then initialize finds the views, opens
 * the preferences and attaches the handlers, then initializeLogic fills the labels. Each tap runs
 * its request on a new thread and posts the answer or error text back to the state view.
 */
package id.milevo.espwifi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ControllerActivity extends Activity {
	
	private TextView state;
	private TextView textview1;
	private Button on1;
	private Button of1;
	private TextView textview2;
	private Button on2;
	private Button of2;
	private TextView textview3;
	private Button on3;
	private Button of3;
	private TextView textview4;
	private Button on4;
	private Button of4;
	
	private SharedPreferences data;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.controller);
		// initialize must run first, because it assigns data and the text views that
		// initializeLogic reads.
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		state = (TextView) findViewById(R.id.state);
		textview1 = (TextView) findViewById(R.id.textview1);
		on1 = (Button) findViewById(R.id.on1);
		of1 = (Button) findViewById(R.id.of1);
		textview2 = (TextView) findViewById(R.id.textview2);
		on2 = (Button) findViewById(R.id.on2);
		of2 = (Button) findViewById(R.id.of2);
		textview3 = (TextView) findViewById(R.id.textview3);
		on3 = (Button) findViewById(R.id.on3);
		of3 = (Button) findViewById(R.id.of3);
		textview4 = (TextView) findViewById(R.id.textview4);
		on4 = (Button) findViewById(R.id.on4);
		of4 = (Button) findViewById(R.id.of4);
		data = getSharedPreferences("file", Activity.MODE_PRIVATE);
		
		// Each button gets "n/action" as its path, so on2 requests ".../2/on".
		_switch(on1, "1/on");
		_switch(of1, "1/off");
		_switch(on2, "2/on");
		_switch(of2, "2/off");
		_switch(on3, "3/on");
		_switch(of3, "3/off");
		_switch(on4, "4/on");
		_switch(of4, "4/off");
	}
	
	private void initializeLogic() {
		textview1.setText(data.getString("dev1", ""));
		textview2.setText(data.getString("dev2", ""));
		textview3.setText(data.getString("dev3", ""));
		textview4.setText(data.getString("dev4", ""));
	}
	
	/**
	 * A tap asks the board at the saved address to switch a device, by GET http://net/_path off the
	 * main thread. The board's answer, or the failure, shows in state. The request thread catches
	 * its own failures: an uncaught one would end the process through SketchApplication.
	 */
	private void _switch(final View _view, final String _path) {
		_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _v) {
				final String url = "http://" + data.getString("net", "") + "/" + _path;
				// Android refuses network calls on the main thread, so each tap starts its own
				// thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						String result;
						try {
							HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
							// For an error status such as 404, getInputStream throws, so the
							// exception text is shown instead of the body.
							BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
							StringBuilder answer = new StringBuilder();
							String line;
							// readLine drops line ends, so "Device 2 is ON\n" becomes "Device 2 is
							// ON", and several lines join with no separator.
							while ((line = reader.readLine()) != null) {
								answer.append(line);
							}
							reader.close();
							result = answer.toString();
						} catch (Exception e) {
							// toString gives the class name plus the message, such as
							// "java.net.ConnectException: ...".
							result = e.toString();
						}
						final String _result = result;
						// Views may only be changed on the UI thread, so the text is posted there.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								state.setText(_result);
							}
						});
					}
				}).start();
			}
		});
	}
}
