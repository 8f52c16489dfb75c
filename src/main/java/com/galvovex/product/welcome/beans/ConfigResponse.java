package com.galvovex.product.welcome.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The splash config: the ads and the article.
 */
public class ConfigResponse {

    private List<AdvBean> adv;
    private ArticleEntity article;

    /** The list itself (Gson's ArrayList), so callers may remove entries. */
    public List<AdvBean> getAdv() {
        return adv;
    }

    public ArticleEntity getArticle() {
        return article;
    }

    @Override
    public String toString() {
        return "ConfigResponse{adv=" + (adv == null ? null : adv.size()) + ", article=" + article + "}";
    }

    /** The article an ad leads to; handed to the next screen as an extra. */
    public static class ArticleEntity implements Serializable {

        private int articleType;
        private int fileId;
        private String contentUrl;
        private String title;

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public void setFileId(int fileId) {
            this.fileId = fileId;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
