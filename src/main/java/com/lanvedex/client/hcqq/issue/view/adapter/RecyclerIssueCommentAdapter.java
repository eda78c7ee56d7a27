/*
 * Binds each comment to its row: poster name, relative date, text, round avatar and a like
 * control. Taps on the like control go to a single listener, supplied through setmListener and
 * shared by every row. Each row tags that view with its CommentBean, so the shared listener can
 * tell which comment was tapped. The divider below a row is hidden only on the last item.
 */
package com.lanvedex.client.hcqq.issue.view.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lanvedex.client.core.utils.DateUtil;
import com.lanvedex.client.core.utils.GlideCircleTransform;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.issue.model.CommentBean;

import java.util.List;

public class RecyclerIssueCommentAdapter extends RecyclerBaseAdapter<CommentBean> {

    /**
     * Set this before rows bind, because rows bound earlier keep whatever listener was current at
     * the time.
     */
    View.OnClickListener mListener;

    public RecyclerIssueCommentAdapter(Context mContext, List<CommentBean> mDatas) {
        super(mContext, mDatas);
    }

    public void setmListener(View.OnClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void onBind(RecyclerBaseAdapter<CommentBean>.BaseRecyclerViewHolder holder, int position, CommentBean data) {
        holder.setText(R.id.tv_name, StringUtils.getName(data.getUname(),data.getUphone()));
        String dateStr = DateUtil.formatDateStr2Desc(data.getCreate_date(), DateUtil.dateFormatYMDHM_china);
        holder.setText(R.id.tv_date, dateStr);
        holder.setText(R.id.tv_content, data.getContent());

        Glide.with(UniApplication.getInstance()).load(StringUtils.makePicUrl(data.getUimage())).
                placeholder(R.mipmap.universal_head).
                transform(new GlideCircleTransform(mContext)).
                into(holder.getImageView(R.id.iv_head));

        holder.getView(R.id.tv_thumbs).setTag(data);
        holder.getView(R.id.tv_thumbs).setOnClickListener(mListener);

        // A zero total shows the plain label with the unselected icon. Any other total appends the
        // count and switches to the selected icon, so "3" gives 赞3.
        if (StringUtils.parseInt(data.getTotal()) == 0){
            holder.setText(R.id.tv_thumbs, "赞");
            holder.getTextView(R.id.tv_thumbs).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.issue_comment_zan,0,0,0);
        }else{
            holder.setText(R.id.tv_thumbs, "赞"+data.getTotal());
            holder.getTextView(R.id.tv_thumbs).setCompoundDrawablesWithIntrinsicBounds(R.mipmap.issue_comment_zan_sel,0,0,0);
        }

        // Both branches are needed because a recycled last row may later bind a middle item.
        if (position == mDatas.size()-1){
            holder.getView(R.id.include_divider).setVisibility(View.GONE);

        }else{
            holder.getView(R.id.include_divider).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_issue_comment_item;
    }
}
