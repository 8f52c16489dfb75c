package com.galvovex.product.memberCenter.beans;

import java.io.Serializable;

/**
 * The signed-in user's account, kept on the device by ReaderApplication.
 */
public class Account implements Serializable {

    private Member member;

    public Member getMember() {
        return member;
    }

    public static class Member implements Serializable {
        private String userid;

        public String getUserid() {
            return userid;
        }
    }
}
