package com.galvovex.product.util;

/**
 * Handed from the list that hosts a NewsListAdapter down to it; no member is called yet.
 */
public interface AdapterCallback {
}
