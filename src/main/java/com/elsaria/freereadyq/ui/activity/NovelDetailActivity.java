/*
 * Requests one book by the id in the intent, fills the cover, name, author and intro views when it
 * arrives, and lets the user store it on the shelf. The activity is its own result listener, and
 * the book kept in mBook is what the add button writes.
 */
package com.elsaria.freereadyq.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elsaria.freereadyq.R;
import com.elsaria.freereadyq.bean.BookShelf;
import com.elsaria.freereadyq.db.DbController;
import com.elsaria.freereadyq.ui.base.BaseActivity;
import com.elsaria.freereadyq.ui.entity.YouLike;
import com.elsaria.freereadyq.ui.http.RequestManager;
import com.elsaria.freereadyq.ui.listener.OnResultListener;
import com.bumptech.glide.Glide;

/**
 * 书籍详情: the book named by the String extra book_id, with a control that puts it on the shelf.
 */
public class NovelDetailActivity extends BaseActivity implements OnResultListener<YouLike> {
    /**
     * Null until onSuccess runs, and stays null if the request fails.
     */
    private YouLike.MsgBean mBook;

    @Override
    protected int getContentId() {
        return R.layout.activity_novel_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        RequestManager.getInstance().novelDetail(getIntent().getStringExtra("book_id"), this);
    }

    @Override
    protected void initClick() {
        super.initClick();
        findViewById(R.id.btn_add_shelf).setOnClickListener(v -> {
            // Nothing to store until the book has come from the server.
            if (mBook == null) {
                return;
            }
            // The int id becomes a String to match the shelf's key; the chapter position is 0, so
            // adding a book already stored replaces its saved position.
            DbController.getInstance(this).insertOrReplace(new BookShelf(mBook.getBook_id() + "",
                    mBook.getBook_name(), mBook.getBook_author(), mBook.getBook_cover(), 0));
            Toast.makeText(this, "已加入书架", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onSuccess(YouLike result) {
        // The detail answer carries the book as the only row of msg, so the first element is
        // taken.
        mBook = result.getMsg().get(0);
        Glide.with(this).load(mBook.getBook_cover()).into((ImageView) findViewById(R.id.iv_cover));
        ((TextView) findViewById(R.id.tv_name)).setText(mBook.getBook_name());
        ((TextView) findViewById(R.id.tv_author)).setText(mBook.getBook_author());
        ((TextView) findViewById(R.id.tv_intro)).setText(mBook.getBook_brief());
    }

    @Override
    public void onFail(String msg, int code) {
        // msg is the server's error text or, for code -1, the exception text.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
