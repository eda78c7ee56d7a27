/*
 * Contract for a player dialog that can be shown and dismissed.
 */
package com.lanvedex.client.hcqq.base.view.widget.dplay;

public interface IPlayDialog {

    public void dismiss();
    public void show();

}
