/*
 * Binds each NoteList row with its date, a question area and a nested read-only list of its
 * NoteBean items. SetContent fills the question area from a ViewStub, inflating either a
 * plain-text layout or a WebView layout depending on StringUtils.isH5 for the question text. A
 * stub can only be inflated once, so rows are marked non-recyclable and each row view keeps the
 * question it was first filled with.
 */
package com.lanvedex.client.hcqq.note.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvedex.client.core.utils.DateUtil;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.note.model.NoteList;

import java.util.List;

public class RecyclerNoteMineAdapter extends RecyclerBaseAdapter<NoteList> {
    public RecyclerNoteMineAdapter(Context context, List<NoteList> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_note_mine_item;
    }

    @Override
    protected void onBind(final BaseRecyclerViewHolder holder, int position, final NoteList data) {
        // 设置日期
        String dateStr = DateUtil.formatDateStr2Desc(data.getCreate_date(), DateUtil.dateFormatYMDHM_china);
        holder.setText(R.id.tv_date, dateStr);

        // 加载问题
        // The question area is inflated once per row view, so a row view must not be reused for
        // another question.
        holder.setIsRecyclable(false);
        SetContent(holder.getView(R.id.lyt_body), data, StringUtils.isH5(data.getQuestion_name()));

        // 内嵌的recyclerView
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler);
        RecyclerNoteMineSubAdapter adapter = new RecyclerNoteMineSubAdapter(mContext, data.getmDatas());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // setEdit is never called here, so the nested adapter keeps isEdit false: its rows show
        // the dot icon and are not clickable.
        recyclerView.setAdapter(adapter);
    }

    /**
     * After the first inflate the stub replaces itself with the inflated layout, so later calls
     * find no stub and do nothing. The null check is what prevents a second inflate from throwing.
     */
    public void SetContent(View content, NoteList bean, boolean isWeb) {
        ViewStub mVsQuestion = (ViewStub) content.findViewById(R.id.stub_question);
        if (mVsQuestion != null) {
            if (!isWeb) {
                mVsQuestion.setLayoutResource(R.layout.include_question_text);
                View view = mVsQuestion.inflate();

                ImageView ivQuestion = (ImageView) view.findViewById(R.id.iv_question);
                TextView mTvQuestion = (TextView) view.findViewById(R.id.tv_question);
                ImageView mIvQuestionType = (ImageView) view.findViewById(R.id.iv_question_type);
                TextView mTvYear = (TextView) view.findViewById(R.id.tv_year);
                //设置真题
                mIvQuestionType.setImageResource(R.mipmap.question_icon);
                mTvYear.setText(getYear(bean));

                // Turns each literal backslash-n pair in the stored text into a real line break.
                // For example, the four characters a, backslash, n, b become a, line break, b.
                mTvQuestion.setText(bean.getQuestion_name().replace("\\n", "\n"));
            } else {
                mVsQuestion.setLayoutResource(R.layout.include_question_web);
                View view = mVsQuestion.inflate();
                WebView webView = (WebView) view.findViewById(R.id.web_view);
                TextView mTvYear = (TextView) view.findViewById(R.id.tv_year);
                TextView mTvSerial = (TextView) view.findViewById(R.id.tv_serial);
                ImageView mIvQuestionType = (ImageView) view.findViewById(R.id.iv_question_type);
                mIvQuestionType.setImageResource(R.mipmap.question_icon);
                mTvYear.setText(getYear(bean));
                // The web layout hides its serial label; the text branch has no such label to
                // hide.
                mTvSerial.setVisibility(View.GONE);
                webView.setBackgroundColor(0xFFF5F5F7);
                // With a null base URL, relative paths in the HTML are not resolved against any
                // site.
                webView.loadDataWithBaseURL(null, StringUtils.makeStyle(bean.getQuestion_name()), "text/html", "UTF-8", null);
            }
        }
    }

    /**
     * Wraps the year text in parentheses, so "abc" becomes "(abc)". It returns an empty string
     * when StringUtils.isNotEmpty rejects the text.
     */
    public String getYear(NoteList bean) {
        return StringUtils.isNotEmpty(bean.getYearQuestion()) ? "(" + bean.getYearQuestion() + ")" : "";
    }
}
