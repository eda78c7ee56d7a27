/*
 * Lists the answer options of a choice question and builds the learner's reply from the options
 * checked in the base class's sp array. getItemViewType picks one of four option views from two
 * facts: whether StringUtils.isH5 accepts the option text, and whether showType is 2.
 * onCreateViewHolder then creates the matching view in code. getReply joins the checked options,
 * and isRight compares the result with a given answer.
 */
package com.lanvedex.client.hcqq.learn.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerChoiceBaseAdapter;
import com.lanvedex.client.hcqq.learn.model.AnswerBean;
import com.lanvedex.client.hcqq.learn.view.widget.AnswerMultipleView;
import com.lanvedex.client.hcqq.learn.view.widget.AnswerView;
import com.lanvedex.client.hcqq.learn.view.widget.AnswerWebMultipleView;
import com.lanvedex.client.hcqq.learn.view.widget.AnswerWebView;

import java.util.List;

public class RecyclerChoiceQuestionAdapter extends RecyclerChoiceBaseAdapter<AnswerBean> {
    public RecyclerChoiceQuestionAdapter(Context context, List<AnswerBean> datas) {
        super(context, datas);
    }

    /**
     * A value of 2 selects the multiple-choice views and any other value selects the single-choice
     * ones; setShowType also passes it to setChoiseMode.
     */
    int showType;

    public void setShowType(int type){
        this.showType = type;
        setChoiseMode(showType);
    }

    public int getShowType(){
        return showType;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which only returns 1 to 4, so one of the cases
        // always fills view.
        View view=null;
        switch (viewType){
            case TEXT_SINGLE:
                view = new AnswerView(mContext);   //设置单选文本题
                break;
            case TEXT_MULT:
                view = new AnswerMultipleView(mContext);  //设置多选文本题
                break;
            case WEB_SINGLE:
                view = new AnswerWebView(mContext);   //设置单选H5显示题
                break;
            case WEB_MULT:
                view = new AnswerWebMultipleView(mContext); //设置多选H5显示题
                break;
        }
        return new BaseRecyclerViewHolder(view);
    }

    private static final int TEXT_SINGLE = 1;//普文单选
    private static final int TEXT_MULT = 2;//普文多选
    private static final int WEB_SINGLE = 3;//富文本单选
    private static final int WEB_MULT = 4;//富文本多选


    @Override
    public int getItemViewType(int position) {
        //根据数据来源判断当前数据种类
        boolean isH5 = StringUtils.isH5(getItemData(position).getsAnswer());
        //根据当前数据id设置当前ViewType
        return isH5?(showType==2?WEB_MULT:WEB_SINGLE):(showType==2?TEXT_MULT:TEXT_SINGLE);
    }

    /**
     * 设置按钮全部显示选项信息
     */
    public void setOpen(){
        // Marks every option as open and redraws all items so that onBind passes the new flag to
        // each view.
        for (AnswerBean bean:mDatas){
            bean.setOpen(true);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取当前选中项答案
     */
    public String getReply(){
        String reply = "";
        // With no sp the reply stays empty. Keys are item positions, and each checked one adds
        // that option's sOpt joined by "、", so checked options A and C give "A、C".
        if(sp!=null){//如果为选择模式
            for(int i=0;i<sp.size();i++){
                int key = sp.keyAt(i);
                if(sp.get(key)){
                    if(StringUtils.isNotEmpty(reply)){
                        reply += "、";
                    }
                    reply += mDatas.get(key).getsOpt();
                }
            }
        }
        return reply;
    }

    public boolean isRight(String right){
        // Both sides have their "、" separators removed and go through StringUtils.sort before the
        // equality test, so the reply and the answer are compared in the same form.
        String sRight = StringUtils.sort(getReply().replace("、",""));
        String sRight1 = StringUtils.sort(right.replace("、", ""));
        return sRight1.equals(sRight);
    }


    @Override
    protected int getLayoutId() {
        // Item views are created in onCreateViewHolder, so no layout id is used.
        return 0;
    }

    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position, AnswerBean data) {
        ((AnswerView)holder.itemView).setDesc(data.getsAnswer());
        //单多选模式切换处理
        ((AnswerView)holder.itemView).setsOpt(data.getsOpt());
        ((AnswerView)holder.itemView).setOpen(data.isOpen());
        ((AnswerView)holder.itemView).setsAnswerOpt(data.getsAnswerOpt());
        // The checked state comes from sp by position; without sp every option is shown unchecked,
        // which also resets recycled views.
        if(sp!=null){
            ((AnswerView)holder.itemView).setChecked(sp.get(position));
        }else {
            ((AnswerView)holder.itemView).setChecked(false);
        }
    }
}
