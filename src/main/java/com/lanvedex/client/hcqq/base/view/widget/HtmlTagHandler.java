package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Html.TagHandler passed with the app's HTML strings. They use only tags that Html.fromHtml knows
 * (b, big, font color), so a tag that reaches this handler is ignored and its text kept.
 */
public class HtmlTagHandler implements Html.TagHandler {

    public HtmlTagHandler(Context context) {
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    }
}
