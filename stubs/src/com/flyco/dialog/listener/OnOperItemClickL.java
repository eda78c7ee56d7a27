// Small working replacement of the Flyco dialog library's API, written from this app's callers.
package com.flyco.dialog.listener;

import android.widget.AdapterView;
import android.view.View;

/** Click on one item of an ActionSheetDialog. */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
