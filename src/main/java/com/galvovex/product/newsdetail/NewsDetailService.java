package com.galvovex.product.newsdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Holds the article detail screen.
 */
public class NewsDetailService {

    /**
     * An article's detail screen: shows the "theTitle" extra; the back button closes it. Its
     * views are bound by NewsDetailService$NewsDetailActivity$$ViewBinder.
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

        private String title;

        @Override
        protected int getLayoutId() {
            return R.layout.news_detail_activity;
        }

        @Override
        protected void readExtras(Bundle extras) {
            title = extras.getString("theTitle");
        }

        @Override
        protected void initViews() {
            ((TextView) findViewById(R.id.news_detail_title)).setText(title);
        }

        public void onClick(View v) {
            if (v.getId() == R.id.lldetail_back) {
                finish();
            }
        }
    }
}
