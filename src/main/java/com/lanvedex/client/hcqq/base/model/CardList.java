/*
 * Persists Card entries keyed by paper id, each holding an int position and a LearnModel.
 * FileManager loads and wipes them under the CardList class.
 */
package com.lanvedex.client.hcqq.base.model;

import com.lanvedex.client.core.LocalData;
import com.lanvedex.client.core.QuickApplication;
import com.lanvedex.client.core.utils.FileManager;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.learn.model.LearnModel;

import java.io.Serializable;
import java.util.HashMap;

public class CardList extends LocalData {
    HashMap<String, Card> cards;

    /**
     * Returns null for a null or empty id or one never added. The map is created lazily, so a
     * fresh instance works.
     */
    public Card getCard(String paperId){
        if(cards == null)
            cards = new HashMap();
        if(StringUtils.isNotEmpty(paperId) && cards.keySet().contains(paperId)){
            return cards.get(paperId);
        }
        return null;
    }
    /**
     * Returns the stored Card's index, or -1 when the id is empty or absent, so -1 cannot mark a
     * real position.
     */
    public int getIndex(String paperId){
        if(cards == null)
            cards = new HashMap();
        if(StringUtils.isNotEmpty(paperId) && cards.keySet().contains(paperId)){
            return cards.get(paperId).index;
        }
        return -1;
    }
    /**
     * Keyed by card.id, so a later card with the same id replaces the earlier one. Null cards and
     * empty ids are skipped.
     */
    public void add(Card card){
        if(cards == null)
            cards = new HashMap();
        if(card != null && StringUtils.isNotEmpty(card.id)){
            cards.put(card.id,card);
        }
    }
    public static CardList load(){
        return FileManager.loadData(QuickApplication.getInstance(),CardList.class);
    }
    public static void clear(){
        FileManager.clearData(QuickApplication.getInstance(),CardList.class);
    }
    public static class Card implements Serializable {
        public String id;
        public int index;
        public LearnModel model;

        public Card(String id, int index, LearnModel model) {
            this.id = id;
            this.index = index;
            this.model = model;
        }
    }
}
