package com.galvovex.product.newsdetail.bean;

import java.io.Serializable;

/**
 * The live item that the live detail screen opens.
 */
public class SeeLiving implements Serializable {
    public int countPraise;
    public String fileId;
    public String title;
    public String publishtime;
    public String content;
    public String url;
    public String multimediaLink;
}
