package com.ixdanix.spilsdk.utils.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;
import com.ixdanix.spilsdk.utils.userid.UserIDGenerator;

/**
*   Description:
*  
*   Registers the device for GCM, provides a shared UID and determines whether
*   the app was started for the FIRST_TIME, after an UPDATE or NORMAL.
*/
public class RegisterDevice {
	public static String TAG = "SpilSDK"; //stands for tracker tag
	private static String APP_VERSION = "appVersion";

	// Describes the app's previous and current origin
	enum AppStart {
		FIRST_TIME, 
		UPDATE, 
		NORMAL
	};
	
	//This method registers the device at Google (if available) with the given ProjectID
	public static void register(final Context context, final String projectID){
		LoggingUtil.v("Called RegisterDevice.register(final Context context, final String projectID)");
		try {
			// Registration only starts when the Play Services check passes; otherwise nothing
			// happens.
			if (GCMUtils.checkPlayServices(context)) { //if play service is available, start registration.
				// Start IntentService to register this application with GCM.
				Intent intent = new Intent(context, GCMRegistrationIntentService.class);
				// The project ID reaches the service only through the "projectID" extra.
				intent.putExtra("projectID", projectID);
				context.startService(intent);
			}
		}catch(Exception e){
			// Any exception is printed and swallowed, so callers never see registration failures.
			e.printStackTrace();
		}
	}
	
	/**
	 * Tracks an install event on the first start and an update event after a version update.
	 **/
	public static void reportAppStatus(Context context) {
		LoggingUtil.v("Called RegisterDevice.reportAppStatus(Context context)");
		try{
            final Event event = new Event();

			// Determine version with which the app was started this time
			AppStart appStart = checkAppStart(context);
            // A NORMAL start tracks nothing. Install and update are each tracked once, because the
            // stored version is rewritten on every check.
            if (appStart == AppStart.FIRST_TIME) {
            	LoggingUtil.d("First time start");
                event.setName("install");
                SpilSdk.getInstance(context).trackEvent(event, null);
            } else if (appStart == AppStart.UPDATE) {
            	LoggingUtil.d("Update start ");
                event.setName("update");
                SpilSdk.getInstance(context).trackEvent(event, null);
            }
            if(appStart == AppStart.NORMAL){
            	LoggingUtil.d("Normal start");
            }else{
            	LoggingUtil.d("Special start");
            }
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Determines the kind of app start and stores the current version code.
	 **/
	public static AppStart checkAppStart(Context context) {
		LoggingUtil.v("Called RegisterDevice.checkAppStart(Context context)");
		// This preferences file is named after the package and also holds "regID" from
		// getSharedUID.
		SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		AppStart appStart = AppStart.NORMAL;
		try
		{
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// Get current version code
			int versionCode = packageInfo.versionCode;
			// Get last known version code
			int lastVersionCode = sharedPreferences.getInt(APP_VERSION, -1);

			LoggingUtil.d("current version code " + versionCode + " previous vc " + lastVersionCode );

			// The -1 default marks "never stored", which reads as a first start. The current
			// version is written after classification, so the next start compares against it.
			appStart = checkVersionCode(versionCode, lastVersionCode);

			// Update version in preferences
			sharedPreferences.edit().putInt(APP_VERSION, versionCode).apply();
		}
		catch(PackageManager.NameNotFoundException e){
			// On lookup failure nothing is stored, so the next start still compares against the
			// previous value.
			LoggingUtil.w( "Unable to determine current app version from pacakge manager. Defenisvely assuming normal app start.");
		}
		return appStart;
	}

	/**
	 * Examples: last -1 gives FIRST_TIME; last 3, current 5 gives UPDATE; last 5, current 3 gives
	 * NORMAL with a warning; equal values give NORMAL.
	 */
	public static AppStart checkVersionCode(int versionCode, int lastVersionCode)
	{
		LoggingUtil.v("Called RegisterDevice.checkVersionCode(int currentVersionCode, int lastVersionCode)");
		AppStart appStart;
		if (lastVersionCode == -1)
		{
			appStart = AppStart.FIRST_TIME;
		} else if (lastVersionCode < versionCode)
		{
			appStart = AppStart.UPDATE;
		} else if (lastVersionCode > versionCode)
		{
			LoggingUtil.w( "Current version code (" + versionCode + ") is less then the one recognized on last startup ("
					+ lastVersionCode + "). Defenisvely assuming normal app start.");
			appStart = AppStart.NORMAL;
		} else
		{
			appStart = AppStart.NORMAL;
		}
		return appStart;
	}
	
	/**
	 * The ID is created once and kept under "regID"; later calls return the stored value. It is
	 * written to external storage on every call that passes the permission check.
	 */
	public static String getSharedUID(Context context){
		LoggingUtil.v("Called RegisterDevice.getSharedUID(Context context)");
		final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		
		String registrationId = prefs.getString("regID", null);
		if (registrationId == null) {
			LoggingUtil.d("Create new uuid");
			registrationId = UserIDGenerator.getUUID(context);
			prefs.edit().putString("regID", registrationId).apply();
		}
		if(UserIDGenerator.checkWriteExternalPermission(context)){
			// Skips the external write when no ID is available.
			if(registrationId != null){
				UserIDGenerator.writeToSDFile(registrationId);
			}
		}
		LoggingUtil.d("Current uuid " + registrationId);
		return registrationId;
	}

}
