/*
 * Adds single or multiple choice to RecyclerBaseAdapter, keeping the checked state per position in
 * a SparseBooleanArray. The constructor installs its own item click listener that toggles the
 * clicked row view when it is Checkable, records the result, then forwards the click to an
 * optional choiceListener. choiseMode 1 keeps at most one position true; mode 2 toggles positions
 * independently. makeCache or syncSP save the state and rollback restores it.
 */
package com.lanvedex.client.hcqq.base.view.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Checkable;

import java.util.List;

/**
 * RecyclerAdapter单选/多选基类
 *
 * @param <T>
 */
public abstract class RecyclerChoiceBaseAdapter<T> extends RecyclerBaseAdapter<T> {

    //单选 1
    //多选 2
    protected int choiseMode = 2;


    /**
     * Checked state by position; a position with no entry reads as unchecked.
     */
    protected SparseBooleanArray sp;
    protected String key;

    public String getKey() {
        return key;
    }

    /**
     * Saved state for rollback; syncSP stores the same object as sp, while makeCache stores an
     * independent clone.
     */
    private SparseBooleanArray spTemp;

    public boolean isCheckable(int i) {
        return true;
    }


    private OnItemClickListener choiceListener;

    public void setChoiceListener(OnItemClickListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    public void syncSP() {
        spTemp = getSp();
    }

    //制作缓存
    public void makeCache() {
        // A clone, so later toggles on sp leave this snapshot unchanged.
        spTemp = getSp().clone();
    }

    //回滚到上一次缓存
    public void rollback() {
        // The snapshot becomes the live state and every row is rebound to show it.
        sp = spTemp;
        notifyDataSetChanged();
    }

    public RecyclerChoiceBaseAdapter(Context context, List<T> list) {
        super(context, list);

        // Ensures a non-null map before any click or setItemChecked call uses it.
        if (sp == null) {
            sp = new SparseBooleanArray();
        }

        // Takes the base adapter's only listener slot, so callers wanting clicks use
        // setChoiceListener; calling setOnItemClickListener would replace this choice handling.
        setOnItemClickListener(new OnItemClickListener<T>() {
            @Override
            public void onItemClick(View view, int position, T o) {
                if (!isCheckable(position)) {
                    return;
                }
                if (choiseMode == 1) {
                    if (view instanceof Checkable) {
                        // In single mode a click on the already-checked row returns here, so it
                        // cannot be unchecked by clicking and choiceListener is not called.
                        for (int i = 0; i < sp.size(); i++) {
                            int key = sp.keyAt(i);
                            if (position == key) {
                                if (sp.get(key)) {
                                    return;
                                }
                            }
                        }
                        // Clears every other entry before storing the new one, then rebinds all
                        // rows so the others redraw unchecked.
                        sp.clear();
                        ((Checkable) view).toggle();
                        sp.put(position, ((Checkable) view).isChecked());

                        notifyDataSetChanged();
                    }
                    if (choiceListener != null) {
                        choiceListener.onItemClick(view, position, o);
                    }
                } else if (choiseMode == 2) {
                    // Multiple mode updates only the clicked view and its entry, without rebinding
                    // other rows.
                    if (view instanceof Checkable) {
                        ((Checkable) view).toggle();
                        sp.put(position, ((Checkable) view).isChecked());
                    }
                    if (choiceListener != null) {
                        choiceListener.onItemClick(view, position, o);
                    }
                }

            }
        });
    }

    public SparseBooleanArray getSp() {
        return sp;
    }

    public void setSp(SparseBooleanArray sp) {
        if (sp == null) {
            this.sp = new SparseBooleanArray();
        } else {
            this.sp = sp;
        }
    }


    /**
     * Follows the click rules: in single mode, if the position is already checked the call
     * returns, even when value is false.
     */
    public void setItemChecked(int position, boolean value) {
        if (choiseMode == 1) {
            for (int i = 0; i < sp.size(); i++) {
                int key = sp.keyAt(i);
                if (position == key) {
                    if (sp.get(key)) {
                        return;
                    }
                }
            }
            sp.clear();
            sp.put(position, value);
            notifyDataSetChanged();
        } else if (choiseMode == 2) {
            sp.put(position, value);
            notifyDataSetChanged();
        }
    }

    /**
     * Marks positions 0 through getItemCount() - 1 as checked; no change notice is sent here.
     */
    public void allChecked() {
        for (int i = 0; i < getItemCount(); i++) {
            sp.put(i, true);
        }
    }

    public void cleanChecked() {
        sp.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns false for positions without an entry. Example: with sp holding {2: true}, position 2
     * gives true and position 0 gives false.
     */
    public boolean isItemChecked(int position) {
        boolean isChecked = false;
        for (int i = 0; i < sp.size(); i++) {
            int key = sp.keyAt(i);
            if (position == key) {
                isChecked = sp.get(position);
                break;
            }
        }
        return isChecked;
    }

    public void setChoiseMode(int choiseMode) {
        this.choiseMode = choiseMode;
    }

    public int getChoiseMode() {
        return choiseMode;
    }
}
