/*
 * Wraps the article detail screen as a nested activity. Its extras give the title, the starting
 * praise count and the article id. initViews puts the first two on screen and calls load, whose
 * callback hides the progress bar and shows the body, the empty view or the error layout. onClick
 * then works on the same state: tapping the error layout runs load again, and the praise buttons
 * change the countPraise field that initViews first displayed.
 */
package com.galvovex.product.newsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Holds the article detail screen.
 */
public class NewsDetailService {

    /**
     * An article's detail screen: shows the "theTitle" extra and the "countPraise" count, and loads
     * article "theNewsID" from the backend: its body, or the empty view when it has none, or the
     * error layout, a tap on which loads again. Back closes it; praise and collect swap with their
     * cancel, the count following praise; share opens the system share sheet with the title. Its
     * views are bound by
     * NewsDetailService$NewsDetailActivity$$ViewBinder.
     */
    public static class NewsDetailActivity extends BaseActivity {

        LinearLayout mLayoutNewDetal;
        MaterialProgressBar nfProgressBar;
        View emptyView;
        LinearLayout layoutError;
        TextView errorText;
        LinearLayout backBtn;
        LinearLayout rightMore;
        View collectLayout;
        View shareBtn;
        View collectBtn;
        TextView collectCancleBtn;
        View commontBtn;
        View speakCommontBtn;
        View imgBtnCommontViewer;
        View praiseBtn;
        TextView praiseCancleBtn;
        TextView praiseNumTV;
        LinearLayout layoutBottom;
        FrameLayout frame_audio;
        LinearLayout commentListLayout;
        TextView audioBtn;
        TextView cancleAudioBtn;
        TextView commentNumText;
        FrameLayout vVideoView;
        FrameLayout vAudioView;
        LinearLayout audioLayout;
        TextView audioResume;
        TextView audioPause;
        TextView audioCancel;
        TextView autioTitle;
        TextView audioContentTitle;
        View bar;
        TextView qaBtn;
        LinearLayout linearLayout;

        /**
         * These are filled by readExtras before initViews reads them. Bundle.getInt returns 0 when
         * an int extra is absent, so a missing id or count becomes 0.
         */
        private String title;
        private int countPraise;
        private int newsId;

        @Override
        protected int getLayoutId() {
            return R.layout.news_detail_activity;
        }

        @Override
        protected void readExtras(Bundle extras) {
            title = extras.getString("theTitle");
            countPraise = extras.getInt("countPraise");
            newsId = extras.getInt("theNewsID");
        }

        @Override
        protected void initViews() {
            ((TextView) findViewById(R.id.news_detail_title)).setText(title);
            praiseNumTV.setText(String.valueOf(countPraise));
            load();
        }

        /**
         * Shows the progress bar and fetches the article. Each outcome, including a reply that is
         * not the expected JSON, ends with the progress bar hidden.
         */
        private void load() {
            nfProgressBar.setVisibility(View.VISIBLE);
            // For newsId 42 this is readerUrl + "article?siteId=" + the site id + "&fileId=42".
            String url = readApp.readerUrl + "article?siteId=" + readApp.siteId + "&fileId=" + newsId;
            HttpUtils.get(url, new HttpUtils.Callback() {
                @Override
                public void onSuccess(String body) {
                    String content;
                    try {
                        // getJSONObject throws when the reply has no "article" object. A missing
                        // "content" key gives "" from optString, which leads to the empty view.
                        content = new JSONObject(body).getJSONObject("article").optString("content");
                    } catch (JSONException e) {
                        // Reusing onFailure gives a malformed reply the same error layout, with
                        // its tap-to-retry, as a failed request.
                        onFailure(e);
                        return;
                    }
                    nfProgressBar.setVisibility(View.GONE);
                    // A non-empty body is loaded with readerUrl as its base, so relative links and
                    // pictures in the HTML resolve against the backend address.
                    if (content.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        ((WebView) findViewById(R.id.news_detail_content))
                                .loadDataWithBaseURL(readApp.readerUrl, content, "text/html", "utf-8", null);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    nfProgressBar.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                }
            });
        }

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_error:
                    // The error layout is hidden before reloading so that only the progress bar
                    // shows; a second failure shows it again.
                    layoutError.setVisibility(View.GONE);
                    load();
                    break;
                case R.id.lldetail_back:
                    finish();
                    break;
                case R.id.img_detail_praise:
                    // From a count of 5, praising shows 6 and the cancel button, and cancelling
                    // shows 5 again with the praise button. Only the field and the text change
                    // here.
                    swap(praiseBtn, praiseCancleBtn);
                    praiseNumTV.setText(String.valueOf(++countPraise));
                    break;
                case R.id.img_detail_praise_cancle:
                    swap(praiseCancleBtn, praiseBtn);
                    praiseNumTV.setText(String.valueOf(--countPraise));
                    break;
                case R.id.img_btn_detail_collect:
                    swap(collectBtn, collectCancleBtn);
                    break;
                case R.id.img_btn_detail_collect_cancle:
                    swap(collectCancleBtn, collectBtn);
                    break;
                case R.id.img_btn_detail_share:
                    // Only the title is shared, as plain text, through a chooser that has no
                    // heading.
                    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, title);
                    startActivity(Intent.createChooser(send, null));
                    break;
                default:
                    break;
            }
        }

        /**
         * After a tap, the pressed button is gone and its counterpart shows.
         */
        private static void swap(View hide, View show) {
            hide.setVisibility(View.GONE);
            show.setVisibility(View.VISIBLE);
        }
    }
}
