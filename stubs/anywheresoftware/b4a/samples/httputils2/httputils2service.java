// Stand-in for the HttpUtils2 library's service (not the maker's code): downloads a job's link off
// the main thread into the cache folder, then completes the job on the main thread.
package anywheresoftware.b4a.samples.httputils2;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class httputils2service {
    /** Where each job's download is kept, under the job's _taskid. */
    public static String _tempfolder = "";
    private static int taskCounter;

    static void _submitjob(final httpjob job) {
        _tempfolder = BA.applicationContext.getCacheDir().toString();
        job._taskid = String.valueOf(++taskCounter);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(job._link).openConnection();
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK)
                    throw new IOException("HTTP " + c.getResponseCode() + " " + job._link);
                try (InputStream in = c.getInputStream()) {
                    Files.copy(in, new File(_tempfolder, job._taskid).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                job._success = true;
            } catch (Exception e) {
                job._errormessage = e.toString();
            }
            main.post(job::complete);
        }).start();
    }
}
