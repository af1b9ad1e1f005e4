package com.ixdanix.spilsdk.utils.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.util.UUID;

/**
 * Handles the logic to calculate and generate the current TTO and session ID
 * 
 */
public class SessionUtil
{

	private static String TAG = "SpilSDK"; // Stands for tracker tag
	private static String totalTimeOpenKey = "total_time_open";
	private static String lastTimeOpenKey = "last_time_open";
	private static String sessionIdKey = "sessionId";
	/**
	 * start and end hold System.nanoTime values, whose origin is arbitrary. Only differences taken
	 * within one process run are meaningful, so the last session's time is stored as wall-clock time.
	 */
	private static long start = 0; //the current timestamp when the app goes back to the foreground or when the app is started for the first time. This can be used to calculate the session ID and elapsed time.
	private static long end = 0;
	private static String sessionId = null;
	
	/**
	 * This method starts a session by setting the start timestamp.
	 * @param c Application Context
	 */
	public static void startSession(Context c){
		LoggingUtil.v("Called SessionUtil.startSession(Context context)");
		start = System.nanoTime(); // Create a timestamp at the current moment
		sessionId = null; // the next event checks the session timeout again
	}

	/**
	 * Adds the time since the last start, or since the last TTO update, to the stored total.
	 */
	public static void stopSession(Context c){
		LoggingUtil.v("Called SessionUtil.stopSession(Context context)");
		end = System.nanoTime(); //sets the end session timestamp.
		storeTotalTimeOpen(c);
	}

	/**
	 * This method updates the TTO (total time open) by increasing it with the elapsed time. The long is then stored in shared preferences.
	 * @param c Application context
	 */
	private static void storeTotalTimeOpen(Context c){
		LoggingUtil.v("Called SessionUtil.storeTotalTimeOpen(Context context)");

		//calculate how much time has elapsed.
		long elapsed = end - start;

		SharedPreferences sp = SpilSdk.getInstance(c).getSharedPreferences();
		// The total is kept in nanoseconds. For example, 2,500,000,000 ns elapsed is logged as
		// 2500 ms.
		long TTO = sp.getLong(totalTimeOpenKey, 0) + elapsed;
		
		//update shared preferences for TTO
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(totalTimeOpenKey, TTO);
		editor.apply();

		LoggingUtil.d("increment TTO with elapsed time: "+(elapsed / 1000000L)+"ms, NEW TTO: = "+ (TTO / 1000000L) +"ms");

		//increment start in this way when we need to recalculate TTO it now only includes applicable time
		start = end;
	}

	/**
	 * This method updates the TTO and returns the updated value in milliseconds
	 * @param c application Context
	 * @return TTO in milliseconds as a String
	 */
	public static String getTotalTimeOpen(Context c) {
		LoggingUtil.v("Called SessionUtil.getTotalTimeOpen(Context context)");

		// Calling this repeatedly does not double count, because storeTotalTimeOpen moves start up
		// to end.
		end = System.nanoTime(); //sets the end session timestamp.
		LoggingUtil.d(" get TTO at end "+(end / 1000000L)+"ms");

		storeTotalTimeOpen(c); // update stored TTO in preferences

		//String to return
		SharedPreferences sp = SpilSdk.getInstance(c).getSharedPreferences();
		// Converted to whole milliseconds; the fraction is truncated.
		return String.valueOf(sp.getLong(totalTimeOpenKey, 0) / 1000000L);
	}
	
	public static String getSessionId(Context c){
		LoggingUtil.v("Called SessionUtil.getSessionId(Context context)");
		
		// The ID is cached until the next session start. Every call rewrites the last-session time
		// with the current time.
		if (sessionId != null) {
			storeLastSession(c);
			return sessionId;
		}else {

			sessionId = calculateSessionId(c);
			storeLastSession(c);

			return sessionId;
		}
	}

	private static void storeLastSession(Context c) {
		LoggingUtil.v("Called SessionUtil.storeLastSession(Context context)");
		SharedPreferences sp = SpilSdk.getInstance(c).getSharedPreferences();
		SharedPreferences.Editor editor = sp.edit();
		// Wall-clock milliseconds, later compared against a new start in calculateSessionId.
		editor.putLong(lastTimeOpenKey, System.currentTimeMillis()); // End of last session;
		editor.putString(sessionIdKey, sessionId); // First, generated in first session;
		editor.apply();
	}

	private static String calculateSessionId(Context c) {
		LoggingUtil.v("Called SessionUtil.calculateSessionId(Context context)");
		SharedPreferences sp = SpilSdk.getInstance(c).getSharedPreferences();
		long lastSessionTime = sp.getLong(lastTimeOpenKey, 0); // End of last session;
		// 0 means no session was ever stored, so a new ID is generated.
		if(lastSessionTime != 0){
			// start taken as wall-clock milliseconds
			long diff = System.currentTimeMillis() - (System.nanoTime() - start) / 1000000L - lastSessionTime;
			long timeoutsec = sp.getInt("sessionTimeout", 900);
			// The timeout is in seconds, defaulting to 900. For example, a diff of
			// 1,200,000 ms is 1200 s, which is over 900, so a new ID is generated.
			if((diff / 1000.0) > timeoutsec){
				return generateSessionId();
			}else{
				// Within the timeout the stored ID is reused. The fallback UUID is generated
				// eagerly but only returned when no ID is stored.
				return sp.getString(sessionIdKey, generateSessionId());
			}
		}else{
			return generateSessionId();
		}
	}
	
	private static String generateSessionId() {
		LoggingUtil.v("Called SessionUtil.generateSessionId()");
		return UUID.randomUUID().toString();
	}
}
