package com.galvovex.product.util;

import com.galvovex.product.ReaderApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports an opened article to the backend, which raises the article's click count.
 */
public class ArticleBrowseUtil {

    private static ArticleBrowseUtil instance;
    private final ReaderApplication app;

    private ArticleBrowseUtil(ReaderApplication app) {
        this.app = app;
    }

    /** One per application. */
    public static synchronized ArticleBrowseUtil getInstance(ReaderApplication app) {
        if (instance == null || instance.app != app) {
            instance = new ArticleBrowseUtil(app);
        }
        return instance;
    }

    /**
     * POSTs {siteID, fileId} to readerUrl + "browse". The two ints are not sent (the lists pass 0,
     * 0); callback may be null.
     */
    public void report(String fileId, int browseType, int position, HttpUtils.Callback callback) {
        try {
            JSONObject body = new JSONObject();
            body.put("siteID", app.siteId);
            body.put("fileId", fileId);
            HttpUtils.post(app.readerUrl + "browse", body, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
