/*
 * Does all its work in onCreate: it builds one DownloadManager request from the two extras,
 * enqueues it, toasts and finishes, so no layout is ever shown.
 */
package activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

/**
 * Hands the file at the "path" extra to the system's DownloadManager, saved in Downloads under the
 * "name" extra, then closes.
 */
public class DownloadMonthlyActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String path = getIntent().getStringExtra("path");
        String name = getIntent().getStringExtra("name");

        // Only spaces are percent-encoded before parsing; every other character in the path
        // reaches Uri.parse unchanged.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(path.replace(" ", "%20")));
        request.setTitle(name);
        // The system notification is shown while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);

        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once; the download goes on in the system service after this screen
        // has finished.
        manager.enqueue(request);
        Toast.makeText(getApplicationContext(), "Downloading " + name, Toast.LENGTH_LONG).show();
        finish();
    }
}
