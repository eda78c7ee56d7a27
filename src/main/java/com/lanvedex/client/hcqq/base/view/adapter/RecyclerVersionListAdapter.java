/*
 * Lists version records, each a JSONObject, under a header that reports update status, using
 * RecyclerFootBaseAdapter's header and footer support. The constructor calls syncNew, which takes
 * the first record's version_no as the newest version. setHeader later supplies the installed
 * version, whether an update exists and the update button's listener, then triggers a full rebind.
 * onBindHeaderViewHolder reads that shared state to choose between two header texts, and onBind
 * fills each record's name, date and content.
 */
package com.lanvedex.client.hcqq.base.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvedex.client.hcqq.R;

import java.util.List;

import org.json.JSONObject;

public class RecyclerVersionListAdapter extends RecyclerFootBaseAdapter<JSONObject> {

    public RecyclerVersionListAdapter(Context mContext, List<JSONObject> mDatas) {
        super(mContext, mDatas);
        // syncNew reads mDatas, so it depends on the base constructor having stored the list. If
        // the data changes later, syncNew must be called again for _new to follow.
        syncNew();
    }
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_head_version, parent, false);
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With an update, the button is shown, tv_new gives the newest version and tv_now the
        // current one. Otherwise the button is hidden, tv_new shows the current version and tv_now
        // shows a fixed "already latest" message.
        if(updateFlag){
            holder.itemView.findViewById(R.id.btn_update).setVisibility(View.VISIBLE);
            // The listener is attached only when one was given. A null listener leaves any earlier
            // listener on the reused button in place.
            if(mListener!=null){
                holder.itemView.findViewById(R.id.btn_update).setOnClickListener(mListener);
            }
            ((TextView)holder.itemView.findViewById(R.id.tv_new)).setText(String.format(mContext.getResources().getString(R.string.setting_version_update_new), _new));
            ((TextView)holder.itemView.findViewById(R.id.tv_now)).setText(String.format(mContext.getResources().getString(R.string.setting_version_update_now), now));
        }else{
            holder.itemView.findViewById(R.id.btn_update).setVisibility(View.GONE);
            ((TextView)holder.itemView.findViewById(R.id.tv_new)).setText(String.format(mContext.getResources().getString(R.string.setting_version_update_now), now));
            ((TextView)holder.itemView.findViewById(R.id.tv_now)).setText("已经是最新版本");
        }
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, JSONObject data) {
        // optString does not throw on a missing key, so a record without one of these fields still
        // binds.
        holder.setText(R.id.tv_name,data.optString("version_no"));
        holder.setText(R.id.tv_date,data.optString("create_date"));
        holder.setText(R.id.tv_content,data.optString("content"));

    }

    /**
     * Header state is written by setHeader and read on every header bind. updateFlag stays false
     * until setHeader says otherwise.
     */
    View.OnClickListener mListener;
    String now;
    String _new;
    boolean updateFlag=false;
    public void setHeader(String now,boolean flag,View.OnClickListener listener){
        this.now=now;
        updateFlag=flag;
        mListener=listener;
        // A full refresh makes the header rebind with the new values.
        notifyDataSetChanged();
    }
    public void syncNew(){
        // Only the first record is read, so the list must be ordered newest first for _new to hold
        // the latest version. A null or empty list leaves _new unchanged.
        if(mDatas!=null&&mDatas.size()>0){
            _new= mDatas.get(0).optString("version_no");
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.recycler_version_item;
    }

}
