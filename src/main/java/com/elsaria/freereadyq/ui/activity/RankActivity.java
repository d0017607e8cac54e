/*
 * Shows a ranking list of books for one category taken from the launching intent, with two tabs
 * that each request their ranking through RequestManager.rank(mSex, mType, this). Results come
 * back through the OnRankListener callbacks: success refills the shared list and refreshes the
 * adapter, and failure swaps the list for a hint panel. Pull-to-refresh requests the current tab
 * again, while load-more is closed at once. Tapping one of the first five rows can show a dialog
 * and a video ad before the book detail screen opens. Later taps on those rows, and taps on any
 * other row, open the detail screen directly.
 */
package com.elsaria.freereadyq.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsaria.freereadyq.R;
import com.elsaria.freereadyq.ad.dialog.OpenDialog;
import com.elsaria.freereadyq.ad.util.Constants;
import com.elsaria.freereadyq.ad.util.SharedPreUtils;
import com.elsaria.freereadyq.ui.adapter.recycle.RankAdapter;
import com.elsaria.freereadyq.ui.base.BaseActivity;
import com.elsaria.freereadyq.ui.entity.Rank;
import com.elsaria.freereadyq.ui.http.RequestManager;
import com.elsaria.freereadyq.ui.listener.OnRankListener;
import com.by.zhangying.adhelper.ADHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
public class RankActivity extends BaseActivity implements OnRankListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * The view fields below have no private modifier because RankActivity_ViewBinding assigns them
     * directly. It also sets them all back to null in unbind.
     */
    ImageView mBarOnBack;
    TextView mBarTitle;
    TextView mTvHotReader;
    TextView mTvIndicatorOne;
    LinearLayout llHotReader;
    TextView mTvPopularityReader;
    TextView mTvIndicatorTwo;
    LinearLayout llPopularityReader;
    RecyclerView mRecycler;
    SmartRefreshLayout mRefreshLayout;
    /**
     * Category read from the "sex_category" extra, or 0 when the intent has none. It is sent
     * unchanged with every rank request.
     */
    private int mSex;
    private RankAdapter mRankAdapter;
    /**
     * Selected tab: 1 is the hot reader tab and 2 is the popularity tab. It starts at 1 to match
     * the selected state set in initWidget, and it is sent with each rank request.
     */
    private int mType = 1;
    /**
     * Rows currently shown. RankAdapter is given this object once, onRankSuccess refills it in
     * place, and the row click handler reads the tapped book id from it.
     */
    List<Rank.MsgBean> list = new ArrayList<>();
    ImageView ivDataHint;
    TextView tvDataHint;
    LinearLayout llDataHint;
    @Override
    protected int getContentId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The first request always uses tab 1, because mType has not been changed yet.
        mSex = getIntent().getIntExtra("sex_category", 0);
        // The result arrives later through onRankSuccess or onRankFail.
        RequestManager.getInstance().rank(mSex,mType,this);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        // Matches the default mType of 1, so the hot tab looks selected before any click.
        mTvHotReader.setSelected(true);
        mTvIndicatorOne.setVisibility(View.VISIBLE);
        mBarOnBack.setImageResource(R.drawable.on_back_black);
        mBarTitle.setText("排行榜");

        initAdapter();
    }

    private void initAdapter() {
        // The adapter is given the same list object that onRankSuccess later clears and refills.
        mRankAdapter = new RankAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mRankAdapter);
    }

    /**
     * 初始化点击
     */
    @Override
    protected void initClick() {
        super.initClick();
        mRefreshLayout.setHeaderHeight(60f);
        mRefreshLayout.setFooterHeight(60f);
        // The values are delays in milliseconds: a refresh in progress finishes after 2000 ms and
        // a load-more after 1000 ms.
        mRefreshLayout.finishRefresh(2000);
        mRefreshLayout.finishLoadMore(1000);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Receives clicks from the three views wired in RankActivity_ViewBinding. Each tab branch sets
     * mType, updates the selected state and indicator of both tabs, and then requests that tab's
     * ranking. Clicking the tab that is already selected requests the same ranking again.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolBar_onBack:
                finish();
                break;
            case R.id.ll_hot_reader:
                mType = 1;
                mTvHotReader.setSelected(true);
                mTvIndicatorOne.setVisibility(View.VISIBLE);
                mTvPopularityReader.setSelected(false);
                mTvIndicatorTwo.setVisibility(View.INVISIBLE);
                RequestManager.getInstance().rank(mSex,mType,this);
                break;
            case R.id.ll_popularity_reader:
                mType = 2;
                mTvHotReader.setSelected(false);
                mTvIndicatorOne.setVisibility(View.INVISIBLE);
                mTvPopularityReader.setSelected(true);
                mTvIndicatorTwo.setVisibility(View.VISIBLE);
                RequestManager.getInstance().rank(mSex,mType,this);
                break;
            default:
        }
    }

    @Override
    public void onRankSuccess(List<Rank.MsgBean> list) {
        mRecycler.setVisibility(View.VISIBLE);
        llDataHint.setVisibility(View.INVISIBLE);
        // The list is cleared and refilled in place rather than replaced, so the adapter and the
        // click handler keep reading the same object. An empty result leaves the list view visible
        // but with no rows.
        this.list.clear();
        this.list.addAll(list);
        mRankAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRankFail(String msg, int code) {
        mRecycler.setVisibility(View.INVISIBLE);
        llDataHint.setVisibility(View.VISIBLE);
        // Code 1 selects the no-data image and text. Every other code, for example 0 or 500,
        // selects the no-network image and text.
        if (code==1){
            ivDataHint.setImageResource(R.drawable.no_data);
            tvDataHint.setText("暂无数据");
        }else {
            ivDataHint.setImageResource(R.drawable.no_net);
            tvDataHint.setText("暂无网络");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator closes at once rather than when the response arrives. The new rows
        // replace the old ones later through onRankSuccess.
        mRefreshLayout.finishRefresh(true);
        RequestManager.getInstance().rank(mSex,mType,this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more is ended with the no-more-data footer, and automatic load-more is turned off.
        // No further request is made.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
        mRefreshLayout.setEnableAutoLoadMore(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires mRankAdapter to exist by the time super.onCreate returns. If initAdapter had
        // not run by then, setOnClick would throw NullPointerException.
        mRankAdapter.setOnClick(new RankAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The id is read before branching, so every path, including the delayed ad
                // callback, opens the book tapped at this moment. It is passed as a string, so 123
                // becomes "123".
                int book_id = list.get(position).getBook_id();
                // Positions 0 to 4 each have their own stored flag. While a flag is false, a tap
                // opens OpenDialog, and its displayAd callback plays a video ad and then opens the
                // book.
                if (position == 0) {
                    if (!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_OPEN_RANK1, false)) {
                        new OpenDialog(RankActivity.this, new OpenDialog.OnDialogDismissListener() {
                            @Override
                            public void displayAd() {
                                ADHelper.createPageFactory(RankActivity.this)
                                        .showVideoAD(RankActivity.this,
                                                () -> {
                                                    Intent intent = new Intent(RankActivity.this, NovelDetailActivity.class);
                                                    intent.putExtra("book_id", "" + book_id);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(intent);
                                                    // The flag is stored only inside the ad callback. If
                                                    // that callback never runs, the flag stays false and
                                                    // the next tap on this row shows the dialog again.
                                                    SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_OPEN_RANK1,true);
                                                });
                            }
                        }).show();
                    } else {
                        // The flag is already set, so the detail screen opens directly with no
                        // dialog or ad.
                        Intent intent = new Intent(RankActivity.this, NovelDetailActivity.class);
                        intent.putExtra("book_id", "" + book_id);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else if (position == 1) {
                    // Same flow as position 0, keyed to IS_FIRST_OPEN_RANK2.
                    if (!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_OPEN_RANK2, false)) {
                        new OpenDialog(RankActivity.this, new OpenDialog.OnDialogDismissListener() {
                            @Override
                            public void displayAd() {
                                ADHelper.createPageFactory(RankActivity.this)
                                        .showVideoAD(RankActivity.this,
                                                () -> {
                                                    Intent intent = new Intent(RankActivity.this, NovelDetailActivity.class);
                                                    intent.putExtra("book_id", "" + book_id);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(intent);
                                                    SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_OPEN_RANK2,true);
                                                });
                            }
                        }).show();
                    } else {
                        Intent intent = new Intent(RankActivity.this, NovelDetailActivity.class);
                        intent.putExtra("book_id", "" + book_id);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else if (position == 2) {
                    // Same flow as position 0, keyed to IS_FIRST_OPEN_RANK3.
                    if (!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_OPEN_RANK3, false)) {
                        new OpenDialog(RankActivity.this, new OpenDialog.OnDialogDismissListener() {
                            @Override
                            public void displayAd() {
                                ADHelper.createPageFactory(RankActivity.this)
                                        .showVideoAD(RankActivity.this,
                                                () -> {
                                                    Intent intent = new Intent(RankActivity.this, NovelDetailActivity.class);
                                                    intent.putExtra("book_id", "" + book_id);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(intent);
                                                    SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_OPEN_RANK3,true);
                                                });
                            }
                        }).show();
                    } else {
                        Intent intent = new Intent(RankActivity.this, NovelDetailActivity.class);
                        intent.putExtra("book_id", "" + book_id);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else if (position == 3) {
                    // Same flow as position 0, keyed to IS_FIRST_OPEN_RANK4.
                    if (!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_OPEN_RANK4, false)) {
                        new OpenDialog(RankActivity.this, new OpenDialog.OnDialogDismissListener() {
                            @Override
                            public void displayAd() {
                                ADHelper.createPageFactory(RankActivity.this)
                                        .showVideoAD(RankActivity.this,
                                                () -> {
                                                    Intent intent = new Intent(RankActivity.this, NovelDetailActivity.class);
                                                    intent.putExtra("book_id", "" + book_id);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(intent);
                                                    SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_OPEN_RANK4,true);
                                                });
                            }
                        }).show();
                    } else {
                        Intent intent = new Intent(RankActivity.this, NovelDetailActivity.class);
                        intent.putExtra("book_id", "" + book_id);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else if (position == 4) {
                    // Same flow as position 0, keyed to IS_FIRST_OPEN_RANK5.
                    if (!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_OPEN_RANK5, false)) {
                        new OpenDialog(RankActivity.this, new OpenDialog.OnDialogDismissListener() {
                            @Override
                            public void displayAd() {
                                ADHelper.createPageFactory(RankActivity.this)
                                        .showVideoAD(RankActivity.this,
                                                () -> {
                                                    Intent intent = new Intent(RankActivity.this, NovelDetailActivity.class);
                                                    intent.putExtra("book_id", "" + book_id);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(intent);
                                                    SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_OPEN_RANK5,true);
                                                });
                            }
                        }).show();
                    } else {
                        Intent intent = new Intent(RankActivity.this, NovelDetailActivity.class);
                        intent.putExtra("book_id", "" + book_id);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else {
                    // Rows from position 5 onward never show the dialog or the ad.
                    Intent intent = new Intent(RankActivity.this, NovelDetailActivity.class);
                    intent.putExtra("book_id", "" + book_id);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

            }
        });
    }
}
