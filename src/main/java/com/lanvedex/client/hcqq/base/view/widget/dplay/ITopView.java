/*
 * Contract for the player's top bar, which can only be shown or hidden.
 */
package com.lanvedex.client.hcqq.base.view.widget.dplay;

public interface ITopView {

    public void show();
    public void hide();
}
