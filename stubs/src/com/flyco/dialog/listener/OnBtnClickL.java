// Small working replacement of the Flyco dialog library's API, written from this app's callers.
package com.flyco.dialog.listener;

/** Click on one button of a BaseAlertDialog. */
public interface OnBtnClickL {
    void onBtnClick();
}
