/*
 * Binds a list of ranked books to rows showing cover, title, author, intro and score, and forwards
 * row taps to a listener set with setOnClick. The adapter keeps the caller's list, so the caller
 * changes that list and notifies the adapter to refresh.
 */
package com.elsaria.freereadyq.ui.adapter.recycle;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsaria.freereadyq.R;
import com.elsaria.freereadyq.ui.entity.Rank;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Rows of a ranking; a tap is handed to the listener with the row's position.
 */
public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankHolder> {
    private final Context context;
    private List<Rank.MsgBean> list;
    private OnClickListener onClickListener;

    public RankAdapter(Context context, List<Rank.MsgBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClick(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RankHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView, not the inflater, adds the row to
        // its parent.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hot_novel_recommend, viewGroup, false);
        return new RankHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RankHolder holder, int position) {
        Rank.MsgBean dataBean = list.get(position);
        Glide.with(context)
                .load(dataBean.getBook_cover())
                .into(holder.mIView);
        holder.mTvTitle.setText(dataBean.getBook_name());
        holder.mTvAuthor.setText(dataBean.getBook_author());
        holder.mTvIntro.setText(dataBean.getBook_brief());
        // getScore returns a String, so the CharSequence overload of setText is used rather than
        // the resource-id one.
        holder.mTvStore.setText(dataBean.getScore());
        // The listener is looked up at click time, so it may be set after the rows are bound.
        holder.itemView.setOnClickListener(view -> {
            if (onClickListener != null) {
                // getAdapterPosition gives the row's position at tap time rather than at binding,
                // and is RecyclerView.NO_POSITION (-1) if the row is pending removal.
                onClickListener.onClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the five views once per inflated row so binding only sets their content.
     */
    public class RankHolder extends RecyclerView.ViewHolder {
        private ImageView mIView;
        private TextView mTvTitle;
        private TextView mTvAuthor;
        private TextView mTvIntro;
        private TextView mTvStore;

        public RankHolder(View view) {
            super(view);
            mIView = view.findViewById(R.id.item_novel_icon);
            mTvTitle = view.findViewById(R.id.item_novel_title);
            mTvAuthor = view.findViewById(R.id.item_novel_author);
            mTvIntro = view.findViewById(R.id.item_novel_intro);
            mTvStore = view.findViewById(R.id.item_novel_store);
        }
    }

    public interface OnClickListener {
        void onClick(View view, int position);
    }
}
