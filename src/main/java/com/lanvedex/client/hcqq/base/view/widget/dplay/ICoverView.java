/*
 * Contract for the cover image: hide it, show it, or load a URL and show it.
 */
package com.lanvedex.client.hcqq.base.view.widget.dplay;

public interface ICoverView {

    public void show();
    public void hide();
    public void show(String url);


}
