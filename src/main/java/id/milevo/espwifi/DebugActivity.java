package id.milevo.espwifi;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows the stack trace that SketchApplication hands over as the extra "error". There is no layout
 * for it: the screen is one scrolling text view, made here.
 */
public class DebugActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		TextView error = new TextView(this);
		error.setPadding(padding, padding, padding, padding);
		error.setTextIsSelectable(true);
		error.setText(getIntent().getStringExtra("error"));
		ScrollView vscroll = new ScrollView(this);
		vscroll.addView(error);
		setContentView(vscroll);
	}
}
