/*
 * Builds a JSON task report and posts it to readerUrl + "task" with no callback, so the answer and
 * any failure go unseen. The report holds the application's siteId, the member's user id and the
 * task type's enum name, e.g. "BROWSE_NEWS_CONTENT".
 */
package com.galvovex.product.util;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.memberCenter.beans.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Submits the user's tasks (such as reading an article) to the backend; a guest counts as "0".
 */
public class TaskSubmitUtil {

    public enum TaskType {
        BROWSE_NEWS_CONTENT
    }

    private final ReaderApplication app;

    public TaskSubmitUtil(ReaderApplication app) {
        this.app = app;
    }

    public void submitTask(Context context, TaskType type) {
        Account account = app.getAccountInfo();
        try {
            JSONObject jo = new JSONObject();
            jo.put("siteID", app.siteId);
            // The user id falls back to "0" when there is no account or the account has no member.
            jo.put("userID", account != null && account.getMember() != null ? account.getMember().getUserid() : "0");
            jo.put("type", type.name());
            HttpUtils.post(app.readerUrl + "task", jo, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
