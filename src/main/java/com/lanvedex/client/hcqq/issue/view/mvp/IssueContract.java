/*
 * Pairs the view and presenter interfaces of the issue screens, with T as the issue bean type.
 * Presenter methods start requests and View methods receive their results: in IssuePresenter,
 * doCollect is answered by notifyWithCollect, doDel by notifyWithDel, and every request ends with
 * complateLoaded.
 */
package com.lanvedex.client.hcqq.issue.view.mvp;

import com.lanvedex.client.core.BasePresenter;
import com.lanvedex.client.core.BaseView;
import com.lanvedex.client.hcqq.issue.model.CommentBean;

import java.util.List;

public class IssueContract<T> {
    public interface View<T> extends BaseView<Presenter> {
        void notifyWithStart(List<T> datas, int nextpage); //重新加载
        void notifyWithStartDetail(List<CommentBean> datas);//某问题的评论及回复
        void notifyWithCollect(T bean, boolean isAddCollect);//收藏或取消收藏
        void notifyWithComment(T bean);//评论及回复
        void notifyWithZan(CommentBean bean, boolean isAddZan);//评论的点赞或取消
        void notifyWithDel(T bean, boolean isDel);//删除当前问题

        boolean checkLogin();   //检测是否登录
        void complateLoaded();  //加载完成
    }

    public interface Presenter<T> extends BasePresenter {
        void start(String uid,int page,String content);
        boolean doCheck();//检测是否登录
        void doCollect(T bean, boolean isAddCollect);//收藏或取消
        void doComment(T bean, CommentBean commentBean);//评论及回复
        void doThumbs(CommentBean commentBean, boolean isAddZan);//点赞(-1)取消
        void doDel(T bean); //删除提问
    }
}
