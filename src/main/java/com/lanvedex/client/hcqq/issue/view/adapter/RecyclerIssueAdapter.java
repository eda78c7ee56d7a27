/*
 * Binds each issue in a recycler list to its row: poster name, relative date, description, round
 * avatar, and the collect, answer and delete controls. Every row action runs only when
 * presenter.doCheck() returns true. Delete and collect are handed to the presenter. Opening the
 * detail or answer screen starts an activity through the host fragment, so the result returns
 * there. Each clickable view carries its bound IssueBean as a tag, reset on every bind, so its
 * handler acts on the item currently shown even after the view is recycled.
 */
package com.lanvedex.client.hcqq.issue.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.core.utils.DateUtil;
import com.lanvedex.client.core.utils.GlideCircleTransform;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.issue.model.IssueBean;
import com.lanvedex.client.hcqq.issue.view.activity.IssueCommentActivity;
import com.lanvedex.client.hcqq.issue.view.activity.IssueDetailActivity;
import com.lanvedex.client.hcqq.issue.view.mvp.IssueContract;

import java.util.List;

public class RecyclerIssueAdapter extends RecyclerBaseAdapter<IssueBean> {


    /**
     * Supplies the gate check and the delete and collect actions for every row.
     */
    IssueContract.Presenter presenter;
    /**
     * Activities are started from this fragment, so their results arrive in the fragment's
     * onActivityResult rather than the activity's.
     */
    Fragment mFragment;


    public RecyclerIssueAdapter(Context mContext, List<IssueBean> mDatas,IssueContract.Presenter issuePresenter,Fragment fragment) {
        super(mContext, mDatas);
        presenter = issuePresenter;
        mFragment = fragment;
        // A tap on the row itself opens the detail screen with the tapped IssueBean serialized
        // under the key "data", using request code 13.
        setOnItemClickListener(new OnItemClickListener<IssueBean>() {
            @Override
            public void onItemClick(View view, int position, IssueBean data) {
                if(presenter.doCheck()){
                    Intent intent = new Intent(mContext, IssueDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    intent.putExtras(bundle);
                    mFragment.startActivityForResult(intent, 13);
                }
            }
        });
    }


    @Override
    protected void onBind(RecyclerBaseAdapter<IssueBean>.BaseRecyclerViewHolder holder, int position, final IssueBean data) {


        String dateStr = DateUtil.formatDateStr2Desc(data.getCreate_date(), DateUtil.dateFormatYMDHM_china);
        holder.setText(R.id.tv_name, StringUtils.getName(data.getUname(),data.getUphone()));
        holder.setText(R.id.tv_date, dateStr);
        if (!StringUtils.isEmpty(data.getQuestion_id())){
            if(!StringUtils.isH5(data.getQuestion_name())){
            }

        }

        holder.setText(R.id.tv_question, data.getDescription());
        // The delete control shows only for the signed-in user's own issues. Both branches set
        // visibility because a recycled row may still hold the previous item's state.
        if(UniApplication.getInstance().getUserInfo().getUserId().equals(data.getUid())){
            holder.getTextView(R.id.tv_del).setVisibility(View.VISIBLE);
        }else{
            holder.getTextView(R.id.tv_del).setVisibility(View.GONE);
        }
        // The handler reads the bean from this tag rather than from a captured value, so the tag
        // must be refreshed on every bind.
        holder.getTextView(R.id.tv_del).setTag(data);
        holder.getTextView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(presenter.doCheck()){
                    IssueBean bean = (IssueBean) v.getTag();
                    presenter.doDel(bean);
                }
            }
        });

        // A zero count shows the bare label; otherwise the raw count string is appended, so "5"
        // gives 收藏5.
        if (StringUtils.parseInt(data.getFavTotalNum()) == 0){
            holder.setText(R.id.tv_collect, "收藏");
        }else{
            holder.setText(R.id.tv_collect, "收藏"+data.getFavTotalNum());

        }
        // The icon reflects whether this issue is already collected.
        if (data.isColl()){
            ((TextView)holder.getView(R.id.tv_collect)).setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.issue_collection_sel),null,null,null);//选中
        }else{
            ((TextView)holder.getView(R.id.tv_collect)).setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable( R.mipmap.issue_collection_nor),null,null,null);//未选
        }
        holder.getTextView(R.id.tv_collect).setTag(data);
        holder.getTextView(R.id.tv_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(presenter.doCheck()){
                    IssueBean bean = (IssueBean) v.getTag();
                    // Passes the negation of the current state, so a collected issue is
                    // uncollected and vice versa; the bean itself is not changed here.
                    presenter.doCollect(bean,!bean.isColl());
                }
            }
        });

        // Same zero check as the collect label, applied to the answer count.
        if (StringUtils.parseInt(data.getCommTotalNum()) == 0){
            holder.setText(R.id.tv_comment, "回答");
        }else{
            holder.setText(R.id.tv_comment, "回答"+data.getCommTotalNum());

        }
        holder.getTextView(R.id.tv_comment).setTag(data);
        holder.getTextView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(presenter.doCheck()){
                    IssueBean bean = (IssueBean) v.getTag();
                    Intent intent1 = new Intent(mContext, IssueCommentActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("data", bean);
                    intent1.putExtras(bundle1);
                    // Request code 12 lets the fragment tell the answer screen's result apart from
                    // the detail screen's 13.
                    mFragment.startActivityForResult(intent1,12);
                }
            }
        });

        // Loads the avatar cropped to a circle and shows the default head image until it arrives.
        Glide.with(UniApplication.getInstance()).load(StringUtils.makePicUrl(data.getUimage())).
                placeholder(R.mipmap.universal_head).
                transform(new GlideCircleTransform(mContext)).
                into(holder.getImageView(R.id.iv_head));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_issue_item;
    }
}
