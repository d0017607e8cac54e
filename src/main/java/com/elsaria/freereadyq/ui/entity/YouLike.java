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

    /**
     * A recommended book's fields, with the intro and the score.
     */
    public static class MsgBean extends ShelfRecommend.MsgBean {
        private String book_brief;
        private String score;

        public String getBook_brief() {
            return book_brief;
        }

        public String getScore() {
            return score;
        }
    }
}
