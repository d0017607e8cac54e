/*
 * Shows a bookshelf screen as one RecyclerView list built from two sublists. The first two rows
 * are recommended books taken from list.get(0), and every later row is a saved shelf book from
 * list.get(1). getItemViewType picks the row kind by position, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills it and wires clicks that open NovelDetailActivity
 * with the book id as a string. Long-pressing a shelf row asks for confirmation, then removes the
 * book from both the shelf sublist and the database.
 */
package com.elsaria.freereadyq.ui.adapter.recycle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsaria.freereadyq.R;
import com.elsaria.freereadyq.ad.dialog.OpenDialog;
import com.elsaria.freereadyq.ad.util.Constants;
import com.elsaria.freereadyq.ad.util.SharedPreUtils;
import com.elsaria.freereadyq.bean.BookShelf;
import com.elsaria.freereadyq.db.DbController;
import com.elsaria.freereadyq.ui.activity.NovelDetailActivity;
import com.elsaria.freereadyq.ui.entity.ShelfRecommend;
import com.elsaria.freereadyq.widget.diolog.CommonDialog;
import com.by.zhangying.adhelper.ADHelper;
import com.bumptech.glide.Glide;

import java.util.List;

public class ShelfRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private final Activity activity;
    private LayoutInflater layoutInflater;
    /**
     * Outer list of two sublists: index 0 holds ShelfRecommend.MsgBean recommendations and index 1
     * holds BookShelf entries. Raw types are used, so the bind code casts each element. The
     * sublists are held by reference, and deleting a shelf book mutates the index 1 sublist in
     * place.
     */
    private List<List> list;
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    public static final int shelf_recommend = 1;
    public static final int shelf_db = 2;
    private int currentType = shelf_recommend;

    public ShelfRecommendAdapter(Context context, Activity activity, List<List> list) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Both row kinds inflate the same layout; they differ only in holder class and in which
        // views get listeners.
        if (viewType == shelf_recommend) {
            return new ShelfRecommendHolder(layoutInflater.inflate(R.layout.item_shelf_db2, viewGroup, false));
        } else if (viewType == shelf_db) {
            return new ShelfDbHolder(layoutInflater.inflate(R.layout.item_shelf_db2, viewGroup, false));
        }
        return null;
    }

    /**
     * Holder for the two recommendation rows; it keeps the root view because the whole row is the
     * click target.
     */
    public class ShelfRecommendHolder extends RecyclerView.ViewHolder {
        View view;
        private ImageView mIView;
        private TextView mTvTitle;
        private TextView mAuthor;

        public ShelfRecommendHolder(View view) {
            super(view);
            this.view = view;

            mIView = view.findViewById(R.id.novel_icon);
            mTvTitle = view.findViewById(R.id.novel_name);
            mAuthor = view.findViewById(R.id.novel_author);

        }
    }

    /**
     * Holder for saved shelf rows; clicks and long clicks go to llItem rather than to the root
     * view.
     */
    public class ShelfDbHolder extends RecyclerView.ViewHolder {
        private ImageView mIView;
        private TextView mTvTitle;
        private TextView mAuthor;
        private TextView mTvUpdate;
        private TextView mTvReader;
        private TextView mTvProcess;
        private Button mBtnDelete;
        private LinearLayout llItem;
        private View view;

        public ShelfDbHolder(View view) {
            super(view);
            this.view = view;
            mIView = view.findViewById(R.id.novel_icon);
            llItem = view.findViewById(R.id.ll_item);
            mTvTitle = view.findViewById(R.id.novel_name);
            mAuthor = view.findViewById(R.id.novel_author);
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ShelfRecommendHolder) {
            // Recommendation rows index list.get(0) directly by adapter position, which
            // getItemViewType limits to 0 or 1 here.
            ShelfRecommend.MsgBean recommendBean = (ShelfRecommend.MsgBean) list.get(0).get(position);
            // book_id is captured by the click listeners below and sent as a string extra, so 42
            // becomes "42".
            int book_id = recommendBean.getBook_id();
            Glide.with(context)
                    .load(recommendBean.getBook_cover())
                    .into(((ShelfRecommendHolder) viewHolder).mIView);
            ((ShelfRecommendHolder) viewHolder).mTvTitle.setText(recommendBean.getBook_name());
            ((ShelfRecommendHolder) viewHolder).mAuthor.setText(recommendBean.getBook_author());

            ((ShelfRecommendHolder) viewHolder).view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The first two recommendations require watching a video ad once before opening
                    if (position == 0) {
                        // The flag defaults to false, so the first tap on this row shows
                        // OpenDialog instead of opening the book.
                        if (!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_OPEN_RECOMMEND1, false)) {
                            // When the dialog calls displayAd, ADHelper shows a video ad and is
                            // given a callback that unlocks only this row.
                            OpenDialog openDialog = new OpenDialog(context, new OpenDialog.OnDialogDismissListener() {
                                @Override
                                public void displayAd() {
                                    // context must be an Activity here, or this cast throws
                                    // ClassCastException.
                                    // The callback does not open the book itself. It rebinds this
                                    // row's click to open the detail page directly and stores the
                                    // flag, so the next tap and later binds skip the dialog.
                                    ADHelper.createPageFactory(context).showVideoAD((Activity) context, () -> {
                                        ((ShelfRecommendHolder) viewHolder).view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(context, NovelDetailActivity.class);
                                                intent.putExtra("book_id", book_id + "");
                                                // FLAG_ACTIVITY_NEW_TASK lets startActivity work
                                                // when context is not an Activity.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                context.startActivity(intent);
                                            }
                                        });
                                        // The flag is stored after the listener is replaced, so
                                        // even if this holder is recycled, later binds read true
                                        // and take the direct-open branch.
                                        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_OPEN_RECOMMEND1, true);

                                    });
                                }
                            });
                            openDialog.show();
                        } else {
                            // The flag is already set, so the detail page opens without the
                            // dialog.
                            Intent intent = new Intent(context, NovelDetailActivity.class);
                            intent.putExtra("book_id", book_id + "");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } else if (position == 1) {
                        // The second recommendation uses its own flag, so unlocking row 0 leaves
                        // row 1 gated, and the reverse.
                        if (!SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_OPEN_RECOMMEND2, false)) {
                            OpenDialog openDialog = new OpenDialog(context, new OpenDialog.OnDialogDismissListener() {
                                @Override
                                public void displayAd() {
                                    ADHelper.createPageFactory(context).showVideoAD((Activity) context, () -> {
                                        ((ShelfRecommendHolder) viewHolder).view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(context, NovelDetailActivity.class);
                                                intent.putExtra("book_id", book_id + "");
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                context.startActivity(intent);
                                            }
                                        });
                                        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_OPEN_RECOMMEND2, true);

                                    });
                                }
                            });
                            openDialog.show();

                        } else {
                            Intent intent = new Intent(context, NovelDetailActivity.class);
                            intent.putExtra("book_id", book_id + "");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(context, NovelDetailActivity.class);
                        intent.putExtra("book_id", book_id + "");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }


                }
            });
        }


        if (viewHolder instanceof ShelfDbHolder) {
            // shelfBooks is the same List object as list.get(1), so the removal in the delete
            // callback shrinks the data that getItemCount sums.
            List shelfBooks = ShelfRecommendAdapter.this.list.get(1);
            // Shelf items follow the two recommendation rows
            final BookShelf bookShelf = (BookShelf) shelfBooks.get(position - 2);

            Glide.with(context)
                    .load(bookShelf.getIcon())
                    .into(((ShelfDbHolder) viewHolder).mIView);
            ((ShelfDbHolder) viewHolder).mTvTitle.setText(bookShelf.getBookName());
            ((ShelfDbHolder) viewHolder).mAuthor.setText(bookShelf.getBookAuthor());
            Log.e("TAG", "onBindViewHolder: 11111111"+bookShelf.getBookAuthor());

            bookShelf.getCurChapterPos();
            ((ShelfDbHolder) viewHolder).llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shelf books open the same detail page as recommendations, using the stored
                    // BookShelf id with no ad gate.
                    Intent intent = new Intent(context, NovelDetailActivity.class);
                    intent.putExtra("book_id", bookShelf.getBookId() + "");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            ((ShelfDbHolder)viewHolder).llItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A long press asks the user to confirm deletion through CommonDialog; nothing
                    // is removed unless its onClick runs.
                    new CommonDialog(context, activity, "确定要将此书删除吗？", new CommonDialog.OnClickListener() {
                        @Override
                        public void onClick() {

                            // Removes by the position captured when this row was bound, minus the
                            // two recommendation rows, then deletes the database record by book
                            // id.
                            shelfBooks.remove(position-2);
                            DbController.getInstance(context).delete(bookShelf.getBookId());
                            // A full refresh rebinds every row, so each remaining shelf row gets
                            // listeners that capture its new position after the list shifts.
                            notifyDataSetChanged();
                        }
                    }).show();
                    // Returning true consumes the long press, so the ordinary click on llItem does
                    // not also fire.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row total is the sum of both sublist sizes. For example, two recommendations plus
        // three shelf books gives 5, and positions 2, 3 and 4 map to shelf indices 0, 1 and 2.
        int i = 0;
        for (List sublist :
                list) {
            i += sublist.size();
        }
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Row kind depends only on position. The first two rows are always recommendations, which
        // assumes list.get(0) holds exactly two entries so that the position - 2 offset in
        // onBindViewHolder lines up with the shelf sublist.
        if (position == 0 || position == 1 ) {
            return shelf_recommend;
        } else {
            return shelf_db;
        }
    }


}
