package com.elsaria.freereadyq.ui.entity;

import java.util.List;

/**
 * 猜你喜欢: suggested books. The detail page gets one book in the same form.
 */
public class YouLike {
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {
        private int book_id;
        private String book_name;
        private String book_author;
        private String book_cover;
        private String book_brief;
        private String score;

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

        public String getBook_brief() {
            return book_brief;
        }

        public String getScore() {
            return score;
        }
    }
}
