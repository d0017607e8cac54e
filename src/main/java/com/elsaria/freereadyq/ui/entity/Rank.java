package com.elsaria.freereadyq.ui.entity;

import java.util.List;

/**
 * 排行榜: the books of one category, in the order of the asked ranking. A row carries the same
 * fields as a suggested book.
 */
public class Rank {
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean extends YouLike.MsgBean {
    }
}
