/*
 * Binds a list of recommended books (YouLike.MsgBean) to item_hot_novel_recommend rows that show
 * cover, title, author, brief and score, and opens NovelDetailActivity for the tapped book. The
 * list is held as passed, and getItemCount reads its current size on each call.
 */
package com.elsaria.freereadyq.ui.adapter.recycle;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsaria.freereadyq.R;
import com.elsaria.freereadyq.ui.activity.NovelDetailActivity;
import com.elsaria.freereadyq.ui.entity.YouLike;
import com.bumptech.glide.Glide;

import java.util.List;

public class YourLikeAdapter extends RecyclerView.Adapter<YourLikeAdapter.OurHolder> {
    private final Context context;
    private List<YouLike.MsgBean> list;

    public YourLikeAdapter(Context context, List<YouLike.MsgBean> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public OurHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates against the parent so the row gets layout params from the RecyclerView.
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hot_novel_recommend, viewGroup, false);
        return new OurHolder(view);
    }

    @Override
    public void onBindViewHolder(OurHolder ourHolder, int position) {
        YouLike.MsgBean dataBean = list.get(position);
        int book_id = dataBean.getBook_id();
        // Glide loads the cover asynchronously into the reused ImageView, and a new load replaces
        // any earlier request on that view.
        Glide.with(context)
                .load(dataBean.getBook_cover())
                .into(ourHolder.mIView);
        ourHolder.mTvTitle.setText(dataBean.getBook_name());
        ourHolder.mTvAuthor.setText(dataBean.getBook_author());
        ourHolder.mTvIntro.setText(dataBean.getBook_brief());
        ourHolder.mTvStore.setText(dataBean.getScore());
        // The listener is created again on every bind so that a recycled row opens the book it now
        // shows. The id goes as a string extra with FLAG_ACTIVITY_NEW_TASK because context may not
        // be an Activity.
        ourHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,NovelDetailActivity.class);
                intent.putExtra("book_id",book_id+"");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up the five row views once per inflation so that binds skip findViewById.
     */
    public class OurHolder extends RecyclerView.ViewHolder{
        private ImageView mIView;
        private TextView mTvTitle;
        private TextView mTvAuthor;
        private TextView mTvIntro;
        private TextView mTvStore;
        private View view;

        public OurHolder(View view) {
            super(view);
            this.view = view;
            mIView = view.findViewById(R.id.item_novel_icon);
            mTvTitle = view.findViewById(R.id.item_novel_title);
            mTvAuthor = view.findViewById(R.id.item_novel_author);
            mTvIntro = view.findViewById(R.id.item_novel_intro);
            mTvStore = view.findViewById(R.id.item_novel_store);
        }
    }
}
