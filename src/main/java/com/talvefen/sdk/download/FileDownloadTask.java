/*
 * Downloads one URL on an AsyncTask background thread into a file under a save directory chosen by
 * type, and reports progress and outcome on the UI thread. doInBackground streams the response
 * into the temp file. It sends both percentages and the status codes ERROR, FINISHED and CANCELLED
 * through publishProgress, and onProgressUpdate tells them apart by value. With a DownloadListener
 * every event goes to the listener. Without one, the task shows a non-cancelable progress dialog
 * and hands a finished file to AppUtils.handleDownloadedFile.
 */
package com.talvefen.sdk.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.sdk.util.AppUtils;
import com.talvefen.sdk.util.FileReadUtils;
import com.talvefen.hmjd.zhongranbao.ui.common.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloadTask extends AsyncTask<String, Integer, Void> {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    /**
     * Status codes start above 100 so they never collide with a percentage sent through the same
     * publishProgress channel.
     */
    private static final int ERROR = 101;
    private static final int FINISHED = 102;
    private static final int CANCELLED = 103;
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Checked after each written chunk; when true the loop stops and CANCELLED is published.
     */
    private Boolean cancelled;
    private int type = 0;
    private String savePath;
    private DownloadListener listener;
    /**
     * File name made once per task from the construction time; downloadFromUrl writes to it and
     * the FINISHED handling looks it up again, so both must use this same field.
     */
    private final String tempFileName = AppUtils.formatTime(System.currentTimeMillis(), "");

    public FileDownloadTask(Context context, int type, DownloadListener listener) {
        this.context = context;
        this.type = type;
        savePath = choosePath(type);
        cancelled = false;
        this.listener = listener;
    }

    public FileDownloadTask(Context context, int type) {
        this(context, type, null);
    }

    /**
     * Sets the savePath field as well as returning it; unknown types, including the default 0,
     * fall to the default directory.
     */
    private String choosePath(int type) {
        switch (type) {
            case TYPE_ONE:
                savePath = AppUtils.getTypeOneSavePath(context);
                break;
            case TYPE_TWO:
                savePath = AppUtils.getTypeTwoSavePath(context);
                break;
            case TYPE_THREE:
                savePath = AppUtils.getTypeThreeSavePath(context);
                break;
            default:
                savePath = AppUtils.getDefaultSavePath(context);
                break;
        }

        return savePath;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog exists only in listener-less mode, so every later dialog call sits behind a
        // listener null check.
        if (listener == null) {
            showProgressDialog();
        }
    }

    @Override
    protected Void doInBackground(String... strings) {
        // Only the first argument is used as the URL; extra ones are ignored.
        downloadFromUrl(strings[0]);
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

        // values below ERROR are percentages, the rest are status codes
        if (values[0] < ERROR) {
            if (listener != null) {
                listener.onProgress(values[0]);
            } else {
                progressDialog.setProgress(values[0]);
            }
        } else {
            switch (values[0]) {
                case ERROR:
                    // The failure toast appears in both modes, before the listener or dialog is
                    // told.
                    ToastUtil.show(context, context.getString(R.string.downloadFailed));

                    if (listener != null) {
                        listener.onError();
                    } else {
                        progressDialog.dismiss();
                    }
                    break;
                case FINISHED:
                    if (listener != null) {
                        try {
                            // Passes the absolute path of the temp file; if resolving it throws
                            // IOException the listener gets onError instead of onSuccess.
                            listener.onSuccess(FileReadUtils.getFile(tempFileName, savePath).getAbsolutePath());
                        } catch (IOException e) {
                            e.printStackTrace();
                            listener.onError();
                        }
                    } else {
                        AppUtils.handleDownloadedFile(context, savePath, tempFileName);
                    }
                    break;
                case CANCELLED:
                    if (listener != null) {
                        listener.onCancel();
                    } else {
                        progressDialog.dismiss();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Dismisses the dialog once the background work ends, whatever status was published.
        if (listener == null) {
            progressDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.downloading));
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);

        // Not cancelable, so the dialog stays until an error, a cancel or onPostExecute dismisses
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void downloadFromUrl(String url) {
        int len, total = 0;
        try {
            URL u = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            conn.connect();
            // Byte count from the response header, used as the denominator for percentages.
            int count = conn.getContentLength();
            InputStream inputStream = conn.getInputStream();

            File file = FileReadUtils.getFile(tempFileName, savePath);
            // Removes an earlier file of the same name so the download starts from an empty file.
            if (file.exists()) {
                file.delete();
            }

            FileOutputStream outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[4096];

            while (true) {
                len = inputStream.read(buffer);
                total += len;
                // Percent of bytes read so far: a total of 2048 out of a count of 8192 gives 25.
                int progress = (int) ((float) total / count * 100);
                publishProgress(progress);

                // A non-positive read marks the end of the stream and reports FINISHED; the
                // progress for that read is still published first.
                if (len <= 0) {
                    publishProgress(FINISHED);
                    break;
                }

                outputStream.write(buffer, 0, len);

                if (cancelled) {
                    break;
                }
            }

            if (cancelled) {
                publishProgress(CANCELLED);
            }

            outputStream.close();
            inputStream.close();

        } catch (MalformedURLException e) {
            e.printStackTrace();
            publishProgress(ERROR);
        } catch (IOException e) {
            e.printStackTrace();
            publishProgress(ERROR);
        }
    }

    /**
     * Implemented by callers that want events instead of the dialog; its methods are called from
     * onProgressUpdate, so on the UI thread.
     */
    public interface DownloadListener {
        void onProgress(int progress);

        void onSuccess(String path);

        void onCancel();

        void onError();
    }
}
