/*
 * Binds the views of a news-detail layout into the fields of a
 * NewsDetailService.NewsDetailActivity and clears them again, following ButterKnife's ViewBinder
 * contract. bind looks up each id through the given finder in source, casts the view to the
 * field's type where needed, and stores it on target. Sixteen of the views also get a debounced
 * click listener that forwards to the target's single onClick(View), so that method must tell
 * buttons apart by view id. unbind then nulls each of the thirty-four fields bind set.
 */
package com.galvovex.product.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;

/**
 * The type parameter lets one binder serve NewsDetailActivity or any subclass, writing to its
 * fields directly, so those fields cannot be private and must accept the assigned view type.
 */
public class NewsDetailService$NewsDetailActivity$$ViewBinder<T extends NewsDetailService.NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id throws with the description string naming the field,
   * and castView throws the same way on a type mismatch. Steps run in order, so a failure leaves
   * earlier fields set and later ones unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mLayoutNewDetal = finder.castView(finder.findRequiredView(source, R.id.layout_newdetail, "field 'mLayoutNewDetal'"), R.id.layout_newdetail, "field 'mLayoutNewDetal'");
    target.nfProgressBar = finder.castView(finder.findRequiredView(source, R.id.content_init_progressbar, "field 'nfProgressBar'"), R.id.content_init_progressbar, "field 'nfProgressBar'");
    target.emptyView = finder.castView(finder.findRequiredView(source, R.id.newsdetail_empty, "field 'emptyView'"), R.id.newsdetail_empty, "field 'emptyView'");
    // One local view is reused for each id that also needs a listener, so a single lookup serves
    // both the field assignment and setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances and re-enables
    // it by posting to the view, so a quick second tap, even on another bound button, is dropped
    // until that post runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view itself is passed through, letting target.onClick branch on p0.getId();
        // each handler below repeats this exact forwarding.
        target.onClick(p0);
      }
    });
    target.errorText = finder.castView(finder.findRequiredView(source, R.id.error_text, "field 'errorText'"), R.id.error_text, "field 'errorText'");
    view = finder.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.lldetail_back, "field 'backBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lldetail_more, "field 'rightMore' and method 'onClick'");
    target.rightMore = finder.castView(view, R.id.lldetail_more, "field 'rightMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // collectLayout is stored as the plain View with no castView, so no type check happens for it;
    // shareBtn, collectBtn, commontBtn, speakCommontBtn, imgBtnCommontViewer, praiseBtn and bar
    // are handled the same way.
    target.collectLayout = finder.findRequiredView(source, R.id.collect_layout, "field 'collectLayout'");
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    // collectCancleBtn goes through castView while collectBtn above does not, so only this one is
    // checked against a narrower field type; praiseCancleBtn and praiseBtn follow the same split.
    target.collectCancleBtn = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_speak, "field 'speakCommontBtn' and method 'onClick'");
    target.speakCommontBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
    target.praiseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
    target.praiseCancleBtn = finder.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from here on with a description lacking "and method 'onClick'" get no handler; only
    // the audio control buttons below receive listeners.
    target.praiseNumTV = finder.castView(finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'"), R.id.tv_detail_praise_num, "field 'praiseNumTV'");
    target.layoutBottom = finder.castView(finder.findRequiredView(source, R.id.layout_detail_bottom, "field 'layoutBottom'"), R.id.layout_detail_bottom, "field 'layoutBottom'");
    target.frame_audio = finder.castView(finder.findRequiredView(source, R.id.content_view_audio, "field 'frame_audio'"), R.id.content_view_audio, "field 'frame_audio'");
    target.commentListLayout = finder.castView(finder.findRequiredView(source, R.id.comment_list_layout, "field 'commentListLayout'"), R.id.comment_list_layout, "field 'commentListLayout'");
    view = finder.findRequiredView(source, R.id.view_btn_audio, "field 'audioBtn' and method 'onClick'");
    target.audioBtn = finder.castView(view, R.id.view_btn_audio, "field 'audioBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_btn_audio_cancle, "field 'cancleAudioBtn' and method 'onClick'");
    target.cancleAudioBtn = finder.castView(view, R.id.view_btn_audio_cancle, "field 'cancleAudioBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentNumText = finder.castView(finder.findRequiredView(source, R.id.tv_detailed_comment_num, "field 'commentNumText'"), R.id.tv_detailed_comment_num, "field 'commentNumText'");
    // vVideoView and vAudioView are cast to whatever types their fields declare, so a layout that
    // swaps the view class fails here at bind time rather than at first use.
    target.vVideoView = finder.castView(finder.findRequiredView(source, R.id.video_videoview, "field 'vVideoView'"), R.id.video_videoview, "field 'vVideoView'");
    target.vAudioView = finder.castView(finder.findRequiredView(source, R.id.video_audioview, "field 'vAudioView'"), R.id.video_audioview, "field 'vAudioView'");
    target.audioLayout = finder.castView(finder.findRequiredView(source, R.id.ll_detail_audio, "field 'audioLayout'"), R.id.ll_detail_audio, "field 'audioLayout'");
    // The resume, pause and cancel audio controls all route to the same onClick, so their distinct
    // behaviour lives entirely in the target's id branching.
    view = finder.findRequiredView(source, R.id.news_detail_audio_resume, "field 'audioResume' and method 'onClick'");
    target.audioResume = finder.castView(view, R.id.news_detail_audio_resume, "field 'audioResume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_detail_audio_pause, "field 'audioPause' and method 'onClick'");
    target.audioPause = finder.castView(view, R.id.news_detail_audio_pause, "field 'audioPause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_detail_audio_cancel, "field 'audioCancel' and method 'onClick'");
    target.audioCancel = finder.castView(view, R.id.news_detail_audio_cancel, "field 'audioCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.autioTitle = finder.castView(finder.findRequiredView(source, R.id.news_detail_audio_title, "field 'autioTitle'"), R.id.news_detail_audio_title, "field 'autioTitle'");
    target.audioContentTitle = finder.castView(finder.findRequiredView(source, R.id.news_detail_audio_content, "field 'audioContentTitle'"), R.id.news_detail_audio_content, "field 'audioContentTitle'");
    target.bar = finder.findRequiredView(source, R.id.newsdetail_bar, "field 'bar'");
    target.qaBtn = finder.castView(finder.findRequiredView(source, R.id.qa_btn, "field 'qaBtn'"), R.id.qa_btn, "field 'qaBtn'");
    // This is the last lookup; any failure above leaves linearLayout unset along with every other
    // field after the failing one.
    target.linearLayout = finder.castView(finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'"), R.id.linearLayout, "field 'linearLayout'");
  }

  /**
   * Nulls each field bind assigned, in the same order, so the target stops holding the views. The
   * listeners set in bind stay on the views and still capture target until those views are
   * released.
   */
  @Override public void unbind(T target) {
    target.mLayoutNewDetal = null;
    target.nfProgressBar = null;
    target.emptyView = null;
    target.layoutError = null;
    target.errorText = null;
    target.backBtn = null;
    target.rightMore = null;
    target.collectLayout = null;
    target.shareBtn = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.commontBtn = null;
    target.speakCommontBtn = null;
    target.imgBtnCommontViewer = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.praiseNumTV = null;
    target.layoutBottom = null;
    target.frame_audio = null;
    target.commentListLayout = null;
    target.audioBtn = null;
    target.cancleAudioBtn = null;
    target.commentNumText = null;
    target.vVideoView = null;
    target.vAudioView = null;
    target.audioLayout = null;
    target.audioResume = null;
    target.audioPause = null;
    target.audioCancel = null;
    target.autioTitle = null;
    target.audioContentTitle = null;
    target.bar = null;
    target.qaBtn = null;
    target.linearLayout = null;
  }
}
