/*
 * Callbacks a group row uses to ask its adapter to show or remove that book's child rows.
 */
package com.lanvedex.client.hcqq.battle.view.adapter;

import com.lanvedex.client.hcqq.battle.model.BookBean;

public interface ItemClickListener {
        //展开
        void onExpandChildren(BookBean bean);

        //隐藏
        void onHideChildren(BookBean bean);
}
