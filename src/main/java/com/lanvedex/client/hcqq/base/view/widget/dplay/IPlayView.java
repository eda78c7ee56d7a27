/*
 * Contract for a player overlay that can be hidden or shown, optionally with a message.
 */
package com.lanvedex.client.hcqq.base.view.widget.dplay;

public interface IPlayView {

    public void show();
    public void hide();
    public void show(String msg);

}
