package com.galvovex.product.newsdetail;

import android.content.Intent;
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
     * An article's detail screen: shows the "theTitle" extra and the "countPraise" count. Back
     * closes it; praise and collect swap with their cancel, the count following praise; share
     * opens the system share sheet with the title. Its views are bound by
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

        private String title;
        private int countPraise;

        @Override
        protected int getLayoutId() {
            return R.layout.news_detail_activity;
        }

        @Override
        protected void readExtras(Bundle extras) {
            title = extras.getString("theTitle");
            countPraise = extras.getInt("countPraise");
        }

        @Override
        protected void initViews() {
            ((TextView) findViewById(R.id.news_detail_title)).setText(title);
            praiseNumTV.setText(String.valueOf(countPraise));
        }

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lldetail_back:
                    finish();
                    break;
                case R.id.img_detail_praise:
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
                    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, title);
                    startActivity(Intent.createChooser(send, null));
                    break;
                default:
                    break;
            }
        }

        private static void swap(View hide, View show) {
            hide.setVisibility(View.GONE);
            show.setVisibility(View.VISIBLE);
        }
    }
}
