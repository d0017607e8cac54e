/*
 * Builds the home screen from two asynchronous requests and the local shelf: the recommendations
 * fill the first list of the shelf adapter and trigger a reload of the stored books, the
 * suggestions fill their own adapter. BaseActivity runs initData before initWidget, but the
 * listeners are posted to the main thread, so they run only after onCreate has created both
 * adapters. The shelf is also reloaded on every resume, and back is routed through a dialog.
 */
package com.elsaria.freereadyq.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elsaria.freereadyq.R;
import com.elsaria.freereadyq.ad.dialog.ExitDialog;
import com.elsaria.freereadyq.bean.BookShelf;
import com.elsaria.freereadyq.db.DbController;
import com.elsaria.freereadyq.ui.adapter.recycle.ShelfRecommendAdapter;
import com.elsaria.freereadyq.ui.adapter.recycle.YourLikeAdapter;
import com.elsaria.freereadyq.ui.base.BaseActivity;
import com.elsaria.freereadyq.ui.entity.ShelfRecommend;
import com.elsaria.freereadyq.ui.entity.YouLike;
import com.elsaria.freereadyq.ui.http.RequestManager;
import com.elsaria.freereadyq.ui.listener.OnResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the rank entries, the shelf (two recommendations, then the stored books) and the
 * suggestions. Back asks through ExitDialog.
 */
public class MainActivity extends BaseActivity {
    private final List<ShelfRecommend.MsgBean> mRecommends = new ArrayList<>();
    private final List<BookShelf> mBooks = new ArrayList<>();
    /**
     * Holds references to mRecommends and mBooks, not copies, so refilling those lists is enough
     * before notifying the adapter.
     */
    private final List<List> mShelfList = new ArrayList<>();
    private final List<YouLike.MsgBean> mLikes = new ArrayList<>();
    private ShelfRecommendAdapter mShelfAdapter;
    private YourLikeAdapter mLikeAdapter;

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // ShelfRecommendAdapter reads the recommendations from list.get(0) and the stored books from
        // list.get(1).
        mShelfList.add(mRecommends);
        mShelfList.add(mBooks);
        RequestManager.getInstance().shelfRecommend(new OnResultListener<ShelfRecommend>() {
            @Override
            public void onSuccess(ShelfRecommend result) {
                mRecommends.clear();
                // Only the first two recommendations are kept; with five in the answer, indexes 0
                // and 1 are copied into mRecommends.
                mRecommends.addAll(result.getMsg().subList(0, 2));
                showShelf();
            }

            @Override
            public void onFail(String msg, int code) {
            }
        });
        RequestManager.getInstance().youLike(new OnResultListener<YouLike>() {
            @Override
            public void onSuccess(YouLike result) {
                mLikes.clear();
                mLikes.addAll(result.getMsg());
                // mLikeAdapter was given mLikes itself, so notifying after the refill is what
                // makes the rows appear.
                mLikeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg, int code) {
            }
        });
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        RecyclerView rvShelf = findViewById(R.id.rv_shelf);
        rvShelf.setLayoutManager(new LinearLayoutManager(this));
        mShelfAdapter = new ShelfRecommendAdapter(this, this, mShelfList);
        rvShelf.setAdapter(mShelfAdapter);
        RecyclerView rvLike = findViewById(R.id.rv_like);
        rvLike.setLayoutManager(new LinearLayoutManager(this));
        mLikeAdapter = new YourLikeAdapter(this, mLikes);
        rvLike.setAdapter(mLikeAdapter);
    }

    @Override
    protected void initClick() {
        super.initClick();
        findViewById(R.id.btn_rank_boy).setOnClickListener(v -> openRank(1));
        findViewById(R.id.btn_rank_girl).setOnClickListener(v -> openRank(2));
    }

    /**
     * sex is 1 for the boys' button and 2 for the girls', the same values RequestManager.rank
     * takes for its category.
     */
    private void openRank(int sex) {
        Intent intent = new Intent(this, RankActivity.class);
        intent.putExtra("sex_category", sex);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A book added on its detail page shows once this screen is back.
        showShelf();
    }

    /**
     * The shelf shows once the two recommendations have come, with the books stored now.
     */
    private void showShelf() {
        // Before the recommendations arrive, including the first onResume, nothing is shown, so
        // stored books never appear without the two recommendations above them.
        if (mRecommends.isEmpty()) {
            return;
        }
        mBooks.clear();
        // Reread from the database on each call, so a book added or removed elsewhere is picked
        // up.
        mBooks.addAll(DbController.getInstance(this).searchAll());
        mShelfAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back alone does not close the screen; finish is
        // handed to the dialog as its action.
        new ExitDialog(this, this::finish).show();
    }
}
