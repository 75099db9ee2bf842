/*
 * Installs a process-wide handler for uncaught exceptions. It captures the full stack trace,
 * including every cause, and schedules DebugActivity to open with that text through AlarmManager
 * before ending the process. The previous default handler is saved first, and the new one is
 * installed before super.onCreate runs.
 */
package id.milevo.espwifi;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SketchApplication extends Application {
	private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
	
	@Override
	public void onCreate() {
		uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable throwable) {
				Intent intent = new Intent(getApplicationContext(), DebugActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				// The crash text travels to DebugActivity under the extra "error".
				intent.putExtra("error", getStackTrace(throwable));
				PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 11111, intent, PendingIntent.FLAG_ONE_SHOT);
				AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				// The trigger time is on the elapsed-since-boot clock, and 1000 ms is already
				// past, so the alarm is due as soon as it is set.
				alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000, pendingIntent);
				// Ending the process right after scheduling means the alarm delivers the intent
				// into a fresh process.
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(2);
				
				uncaughtExceptionHandler.uncaughtException(thread, throwable);
			}
		});
		super.onCreate();
	}
	
	private String getStackTrace(Throwable throwable) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		
		Throwable trace = throwable;
		// Walks the cause chain and prints each throwable in turn, stopping when getCause returns
		// null.
		while (trace != null) {
			trace.printStackTrace(printWriter);
			trace = trace.getCause();
		}
		
		String result = writer.toString();
		printWriter.close();
		return result;
	}
}
