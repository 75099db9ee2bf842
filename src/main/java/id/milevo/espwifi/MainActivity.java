/*
 * Collects a network address and up to four device entries, saves them to the private "file"
 * preferences, and opens ControllerActivity. onCreate inflates the layout, then initialize binds
 * the views and wires two things: the save-and-open click on imageview1 and the ad listener.
 * initializeLogic then reads the saved values back into the form. Whenever an address has already
 * been saved, launching starts ControllerActivity straight away, while this form is still filled
 * and styled behind it. The banner and the interstitial share one ad request, and the interstitial
 * is shown as soon as it loads.
 */
package id.milevo.espwifi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends Activity {
	
	private LinearLayout linear1;
	private AdView adview1;
	private LinearLayout linear10;
	private LinearLayout linear12;
	private ImageView imageview2;
	private LinearLayout linear8;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private LinearLayout linear5;
	private LinearLayout linear6;
	private LinearLayout linear9;
	private LinearLayout linear7;
	private TextView on;
	private LinearLayout linear11;
	private TextView off;
	private TextView textview1;
	private EditText ip;
	private TextView textview2;
	private EditText dev1;
	private TextView textview3;
	private EditText dev2;
	private TextView textview4;
	private EditText dev3;
	private TextView textview5;
	private EditText dev4;
	private ImageView imageview1;
	
	/**
	 * One intent is reused by both launch paths, and each path calls setClass before
	 * startActivity, so it always targets ControllerActivity.
	 */
	private Intent intent = new Intent();
	/**
	 * Backs the form: "net" holds the address and "dev1" to "dev4" hold the device entries, and
	 * initializeLogic reads them back on each launch.
	 */
	private SharedPreferences data;
	private InterstitialAd ad;
	private AdListener adListener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		adview1 = (AdView) findViewById(R.id.adview1);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		on = (TextView) findViewById(R.id.on);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
		off = (TextView) findViewById(R.id.off);
		textview1 = (TextView) findViewById(R.id.textview1);
		ip = (EditText) findViewById(R.id.ip);
		textview2 = (TextView) findViewById(R.id.textview2);
		dev1 = (EditText) findViewById(R.id.dev1);
		textview3 = (TextView) findViewById(R.id.textview3);
		dev2 = (EditText) findViewById(R.id.dev2);
		textview4 = (TextView) findViewById(R.id.textview4);
		dev3 = (EditText) findViewById(R.id.dev3);
		textview5 = (TextView) findViewById(R.id.textview5);
		dev4 = (EditText) findViewById(R.id.dev4);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		// Must be assigned here because initializeLogic reads from it right after initialize
		// returns.
		data = getSharedPreferences("file", Activity.MODE_PRIVATE);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Only the address and the first device are required, so the other three may be
				// saved as empty strings. If either required field is empty, the click saves
				// nothing and opens nothing.
				if (!ip.getText().toString().equals("") && !dev1.getText().toString().equals("")) {
					// Each key is committed in its own synchronous edit, so all five values are on
					// disk before ControllerActivity starts.
					data.edit().putString("net", ip.getText().toString()).commit();
					data.edit().putString("dev1", dev1.getText().toString()).commit();
					data.edit().putString("dev2", dev2.getText().toString()).commit();
					data.edit().putString("dev3", dev3.getText().toString()).commit();
					data.edit().putString("dev4", dev4.getText().toString()).commit();
					intent.setClass(getApplicationContext(), ControllerActivity.class);
					startActivity(intent);
				}
			}
		});
		
		adListener = new AdListener() {
			@Override
			public void onAdLoaded() {
				// Shows the interstitial the moment it has loaded, without waiting for any user
				// action.
				ad.show();
			}
			
			@Override
			public void onAdFailedToLoad(int _errorCode) {
				
			}
			
			@Override
			public void onAdOpened() {
				
			}
			
			@Override
			public void onAdClosed() {
				
			}
		};
	}
	
	private void initializeLogic() {
		// A non-empty saved address is the only condition for skipping straight to
		// ControllerActivity; the stored devices are not checked.
		if (!data.getString("net", "").equals("")) {
			intent.setClass(getApplicationContext(), ControllerActivity.class);
			startActivity(intent);
		}
		// Gives imageview1 the theme's borderless ripple and makes it clickable.
		_button_click(imageview1);
		// This runs even after ControllerActivity was started above, so returning to this screen
		// shows the saved values already in the form.
		ip.setText(data.getString("net", ""));
		dev1.setText(data.getString("dev1", ""));
		dev2.setText(data.getString("dev2", ""));
		dev3.setText(data.getString("dev3", ""));
		dev4.setText(data.getString("dev4", ""));
		
		linear10.setElevation(10);
		{
			// A 180 px corner radius rounds the ends fully for any view up to 360 px tall, giving
			// a pill shape. The off label gets a red fill, and the on label below gets the same
			// shape with a green fill, both with a 5 px grey border.
			android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
			d.setColor(Color.parseColor("#FFF44336"));
			d.setStroke(5, Color.parseColor("#FFBDBDBD"));
			d.setCornerRadius(180);
			off.setBackground(d);
		}
		{
			android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
			d.setColor(Color.parseColor("#FF4CAF50"));
			d.setStroke(5, Color.parseColor("#FFBDBDBD"));
			d.setCornerRadius(180);
			on.setBackground(d);
		}
		
		ad = new InterstitialAd(getApplicationContext());
		// The ad service's test unit for interstitials, as the request below is a test request.
		ad.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
		ad.setAdListener(adListener);
		// One request serves both the banner and the interstitial, and the test-device entry marks
		// it as a test request for that device.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("30FA2C0FEF2E51B63276EC61D8D7911C")
				.build();
		adview1.loadAd(adRequest);
		ad.loadAd(adRequest);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	
	private void _button_click(final View _view) {
		// Resolves the theme's borderless selectable background to a resource id. 0 is the
		// fallback if the theme lacks it, and recycle releases the styled array before the id is
		// applied.
		int[] attrs = new int[] { android.R.attr.selectableItemBackgroundBorderless };
		android.content.res.TypedArray ta = obtainStyledAttributes(attrs);
		int backgroundResource = ta.getResourceId(0, 0);
		ta.recycle();
		_view.setBackgroundResource(backgroundResource);
		_view.setClickable(true);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// The coordinates are relative to the window, not the whole screen.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can hold positions that were unchecked, so only entries whose value is
		// true are kept. Their keys are returned as doubles.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels using the screen density, e.g. 10 at density 2.0 gives 20.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
