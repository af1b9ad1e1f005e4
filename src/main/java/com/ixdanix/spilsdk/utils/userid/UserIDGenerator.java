package com.ixdanix.spilsdk.utils.userid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

/**
 * Creates the device's uid. The uid is kept in a file on external storage, so that every game with
 * the SDK on the device shares it.
 */
public class UserIDGenerator {

    private static File getSDFile() {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/IxdaNix/uid");
    }

    /**
     * Returns the uid kept on external storage, or a new one when there is none.
     */
    public static String getUUID(Context context) {
        LoggingUtil.v("Called UserIDGenerator.getUUID(Context context)");
        File file = getSDFile();
        if (file.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String uid = reader.readLine();
                if (uid != null && uid.length() > 0) {
                    return uid;
                }
            } catch (IOException e) {
                LoggingUtil.w("Could not read the uid from external storage: " + e.getMessage());
            }
        }
        return UUID.randomUUID().toString();
    }

    /**
     * Returns whether the app may write to external storage.
     */
    public static boolean checkWriteExternalPermission(Context context) {
        LoggingUtil.v("Called UserIDGenerator.checkWriteExternalPermission(Context context)");
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Keeps the uid on external storage.
     */
    public static void writeToSDFile(String uid) {
        LoggingUtil.v("Called UserIDGenerator.writeToSDFile(String uid)");
        File file = getSDFile();
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(uid);
        } catch (IOException e) {
            LoggingUtil.w("Could not write the uid to external storage: " + e.getMessage());
        }
    }
}
