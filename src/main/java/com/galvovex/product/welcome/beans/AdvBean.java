/*
 * Holds one splash ad: its id, title, type, display window and page time, plus an InfoBean with a
 * link URL and picture URLs. It has only getters, so its fields are filled by Gson when a
 * ConfigResponse is parsed.
 */
package com.galvovex.product.welcome.beans;

import java.util.List;

/**
 * One splash ad: type 0 or 1 is a picture ad (1 also links to an article), shown pageTime seconds
 * between startTime and endTime (ms).
 */
public class AdvBean {

    private int advID;
    private String title;
    private int type;
    private long startTime;
    private long endTime;
    private int pageTime;
    private InfoBean info;

    public int getAdvID() {
        return advID;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getPageTime() {
        return pageTime;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * A nested class so that Gson can map the ad's info object. linkUrl and pics stay null when
     * the JSON omits them.
     */
    public static class InfoBean {

        private String linkUrl;
        private List<PicsBean> pics;

        public String getLinkUrl() {
            return linkUrl;
        }

        public List<PicsBean> getPics() {
            return pics;
        }

        public static class PicsBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
