// Small working replacement of the HighLight (zhy) library's API, written from this app's callers.
package zhy.com.highlight.interfaces;

/** Callbacks of a HighLight guide. */
public interface HighLightInterface {
    /** A tap on the guide overlay. */
    interface OnClickCallback {
        void onClick();
    }

    /** The overlay was taken off the screen. */
    interface OnRemoveCallback {
        void onRemove();
    }
}
