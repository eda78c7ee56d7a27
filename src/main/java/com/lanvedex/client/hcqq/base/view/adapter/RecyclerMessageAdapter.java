/*
 * Lists messages held as JSON objects, showing each one's head and create_date and dimming those
 * that the loaded MessageList reports as read by their id. The read list is loaded once in the
 * constructor, and initMessage can be called again to reload it.
 */
package com.lanvedex.client.hcqq.base.view.adapter;

import android.content.Context;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.model.MessageList;

import java.util.List;

import org.json.JSONObject;

/**
 * MessageAdapter class
 */
public class RecyclerMessageAdapter extends RecyclerBaseAdapter<JSONObject> {

    MessageList messageList;

    public RecyclerMessageAdapter(Context mContext, List<JSONObject> mDatas) {
        super(mContext, mDatas);
        initMessage();
    }

    public void initMessage() {
        messageList = MessageList.load();
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, JSONObject data) {
        holder.setText(R.id.tv_title, data.optString("head"));
        holder.setText(R.id.tv_date, data.optString("create_date"));
        // If MessageList.load returned null, every row gets the unread colours.
        if (messageList != null && messageList.isRead(data.optString("id"))) {
            // Both branches set both text colours because recycled rows may carry the other state;
            // this one uses a fixed colour literal rather than a resource.
            holder.getTextView(R.id.tv_title).setTextColor(0xCC666666);
            holder.getTextView(R.id.tv_date).setTextColor(mContext.getResources().getColor(R.color.universal_text_shallowgray));

        } else {
            holder.getTextView(R.id.tv_title).setTextColor(mContext.getResources().getColor(R.color.universal_text_deepblack));
            holder.getTextView(R.id.tv_date).setTextColor(mContext.getResources().getColor(R.color.universal_text_deepgray));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_message_item;
    }
}
