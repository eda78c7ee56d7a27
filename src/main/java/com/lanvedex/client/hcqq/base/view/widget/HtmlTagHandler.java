package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;

import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Html.TagHandler for the tags Html.fromHtml does not know, used by the app's HTML strings:
 * <ul>
 * <li>{@code <size value="20sp">…</size>}: text size; the value may end in sp, dp or px (a bare
 * number is sp), converted with the context's display metrics;</li>
 * <li>{@code <myfont color="#FF0000" size="16sp">…</myfont>}: colour and/or size together;</li>
 * <li>{@code <color value="#FF0000">…</color>}: colour only;</li>
 * <li>{@code <del>…</del>} and {@code <strike>…</strike>}: struck-through text, for older systems
 * whose Html does not strike them itself.</li>
 * </ul>
 * Standard tags (b, big, small, font color, br …) stay with Html. Tags it does not know either are
 * ignored, their text kept.
 */
public class HtmlTagHandler implements Html.TagHandler {
    private final Context mContext;

    /**
     * Open tags: where each one started in the output and its attributes.
     */
    private final Deque<OpenTag> mOpenTags = new ArrayDeque<>();

    private static class OpenTag {
        String tag;
        int start;
        Map<String, String> attrs;
    }

    public HtmlTagHandler(Context context) {
        this.mContext = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        String name = tag.toLowerCase(Locale.US);
        if (!isOwnTag(name)) {
            return;
        }
        if (opening) {
            OpenTag open = new OpenTag();
            open.tag = name;
            open.start = output.length();
            open.attrs = readAttributes(xmlReader);
            mOpenTags.push(open);
        } else {
            OpenTag open = findOpen(name);
            if (open == null) {
                return;
            }
            int end = output.length();
            if (open.start >= end) {
                return;
            }
            applySpans(open, output, end);
        }
    }

    private static boolean isOwnTag(String name) {
        return "size".equals(name) || "myfont".equals(name) || "color".equals(name)
                || "del".equals(name) || "strike".equals(name);
    }

    /**
     * Pops up to and including the latest open tag of this name; tags left open inside it are
     * dropped.
     */
    private OpenTag findOpen(String name) {
        for (OpenTag open : mOpenTags) {
            if (open.tag.equals(name)) {
                while (!mOpenTags.isEmpty()) {
                    OpenTag top = mOpenTags.pop();
                    if (top == open) {
                        return open;
                    }
                }
            }
        }
        return null;
    }

    private void applySpans(OpenTag open, Editable output, int end) {
        switch (open.tag) {
            case "size":
                setSize(output, open.start, end, open.attrs.get("value"));
                break;
            case "color":
                setColor(output, open.start, end, open.attrs.get("value"));
                break;
            case "myfont":
                setColor(output, open.start, end, open.attrs.get("color"));
                setSize(output, open.start, end, open.attrs.get("size"));
                break;
            case "del":
            case "strike":
                output.setSpan(new StrikethroughSpan(), open.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }
    }

    private void setColor(Editable output, int start, int end, String value) {
        if (value == null || value.trim().length() == 0) {
            return;
        }
        try {
            output.setSpan(new ForegroundColorSpan(Color.parseColor(value.trim())), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IllegalArgumentException e) {
            // not a colour: the text keeps its colour
        }
    }

    private void setSize(Editable output, int start, int end, String value) {
        int px = toPx(value);
        if (px > 0) {
            output.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * "20sp", "20dp", "20px" or "20" (sp) in pixels; 0 when it cannot be read.
     */
    int toPx(String value) {
        if (value == null) {
            return 0;
        }
        String v = value.trim().toLowerCase(Locale.US);
        int unit = TypedValue.COMPLEX_UNIT_SP;
        if (v.endsWith("sp")) {
            v = v.substring(0, v.length() - 2);
        } else if (v.endsWith("dp") || v.endsWith("dip")) {
            v = v.substring(0, v.length() - (v.endsWith("dip") ? 3 : 2));
            unit = TypedValue.COMPLEX_UNIT_DIP;
        } else if (v.endsWith("px")) {
            v = v.substring(0, v.length() - 2);
            unit = TypedValue.COMPLEX_UNIT_PX;
        }
        try {
            float number = Float.parseFloat(v.trim());
            return Math.round(TypedValue.applyDimension(unit, number,
                    mContext.getResources().getDisplayMetrics()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Html hands a tag handler no attributes, so they are read from the parser (tagsoup keeps the
     * element being opened in theNewElement, its attributes in theAtts). Any other parser gives
     * no attributes.
     */
    private static Map<String, String> readAttributes(XMLReader xmlReader) {
        Map<String, String> attrs = new HashMap<>();
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            if (element == null) {
                return attrs;
            }
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int length = (Integer) lengthField.get(atts);
            // five strings per attribute: uri, local name, qualified name, type, value
            for (int i = 0; i < length; i++) {
                attrs.put(data[i * 5 + 1].toLowerCase(Locale.US), data[i * 5 + 4]);
            }
        } catch (Exception e) {
            // another parser: no attributes
        }
        return attrs;
    }
}
