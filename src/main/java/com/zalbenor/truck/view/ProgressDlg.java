package com.zalbenor.truck.view;

/**
 * Named by MineFragment's unused field only.
 */
public class ProgressDlg {
}
