/*
 * appUpdate sends the running version name to the cloud. The answer comes back to this object,
 * because the constructor registers it as its own listener. A success whose body has both a
 * version and a url, and whose version is newer than the running one, opens a confirm dialog that
 * starts a download of that url. Otherwise, and on failure, a toast shows only when
 * tellWhenCurrent is set.
 */
package com.talvefen.sdk.api.v2.agent;

import android.content.Context;
import android.content.DialogInterface;

import com.talvefen.hmjd.yushun.gasfurnace.R;
import com.talvefen.sdk.api.v1.base.APIHelper;
import com.talvefen.sdk.download.FileDownloadTask;
import com.talvefen.sdk.util.AppUtils;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.hmjd.zhongranbao.ui.common.ToastUtil;
import com.talvefen.sdk.volley.ApiListener;

/**
 * Asks the cloud for the newest app version (2905) and, when it is newer than this one, offers
 * to download and install it.
 */
public class UpdateAgent extends APIHelper implements ApiListener {

    /**
     * The context as given, kept for dialogs and toasts; the base class gets the application
     * context.
     */
    private final Context activityContext;
    private final boolean tellWhenCurrent;

    public UpdateAgent(Context context) {
        this(context, false);
    }

    /** tellWhenCurrent: say so when this version is already the newest. */
    public UpdateAgent(Context context, boolean tellWhenCurrent) {
        super(context.getApplicationContext());
        this.activityContext = context;
        this.tellWhenCurrent = tellWhenCurrent;
        // Without this registration, the 2905 answer would reach no listener and no dialog would
        // ever show.
        registerAPIListener(this);
    }

    public void appUpdate() {
        send(2905, "app/version", params("platform", "android", "version", AppUtils.getVersionName()));
    }

    @Override
    public void OnFetchDataSuccess(int taskId, int code, String body) {
        final String version = TokenParser.getJsonValue(body, "version");
        final String url = TokenParser.getJsonValue(body, "url");
        // A missing version or url is treated the same as an up-to-date app.
        if (version != null && url != null && isNewer(version, AppUtils.getVersionName())) {
            DialogUtils.newConfirmDialog(activityContext, activityContext.getString(R.string.update_found, version),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            new FileDownloadTask(activityContext, FileDownloadTask.TYPE_ONE).execute(url);
                        }
                    }).create().show();
        } else if (tellWhenCurrent) {
            ToastUtil.show(activityContext, activityContext.getString(R.string.update_none));
        }
    }

    @Override
    public void OnFetchDataFailed(int taskId, Throwable error, String body) {
        if (tellWhenCurrent) {
            ToastUtil.show(activityContext, TokenParser.getErrorMessage(body));
        }
    }

    /** Compares dotted versions number by number: "1.10" is newer than "1.9". */
    static boolean isNewer(String offered, String current) {
        // split takes a regular expression, so the dot is escaped; an unescaped "." would match
        // every character.
        String[] a = offered.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Missing parts count as 0, so "1.2" and "1.2.0" compare equal and neither is newer.
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            // A part that is not a number, such as "2b", counts as 0.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
