// Stand-in for AndBase's AbSampleDialogFragment (com.ab), a library no registry serves.
package com.ab.fragment;

/** A dialog showing a given view; AbDialogUtil builds and shows it. */
public class AbSampleDialogFragment extends AbDialogFragment {
}
