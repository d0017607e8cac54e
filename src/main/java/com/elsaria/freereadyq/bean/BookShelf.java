/*
 * Immutable holder for one shelf entry: the id, name, author, cover and chapter position map one
 * to one onto the columns of DbController's table, and it is built both from server data and from
 * stored rows.
 */
package com.elsaria.freereadyq.bean;

/**
 * A book on the shelf, as stored by DbController.
 */
public class BookShelf {
    private String bookId;
    private String bookName;
    private String bookAuthor;
    private String icon;
    private int curChapterPos;

    public BookShelf(String bookId, String bookName, String bookAuthor, String icon, int curChapterPos) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookAuthor = bookAuthor;
        this.icon = icon;
        this.curChapterPos = curChapterPos;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public String getIcon() {
        return icon;
    }

    public int getCurChapterPos() {
        return curChapterPos;
    }
}
