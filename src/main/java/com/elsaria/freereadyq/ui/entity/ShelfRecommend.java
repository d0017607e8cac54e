/*
 * Gson fills this from the server's answer: the msg array becomes a list of MsgBean, each field
 * taken from the JSON key of the same name; YouLike.MsgBean extends MsgBean, so its rows add
 * fields.
 */
package com.elsaria.freereadyq.ui.entity;

import java.util.List;

/**
 * The two books recommended at the top of the shelf.
 */
public class ShelfRecommend {
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {
        private int book_id;
        private String book_name;
        private String book_author;
        private String book_cover;

        public int getBook_id() {
            return book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public String getBook_author() {
            return book_author;
        }

        public String getBook_cover() {
            return book_cover;
        }
    }
}
