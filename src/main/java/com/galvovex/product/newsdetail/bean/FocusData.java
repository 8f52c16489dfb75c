package com.galvovex.product.newsdetail.bean;

import java.io.Serializable;

/**
 * The "my focus" list's data, handed on to the detail screens.
 */
public class FocusData implements Serializable {
}
