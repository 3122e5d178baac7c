// Stand-in for AndBase's AbLoadDialogFragment (com.ab), a library no registry serves.
package com.ab.fragment;

/** A loading spinner with a message; AbDialogUtil builds and shows it. */
public class AbLoadDialogFragment extends AbDialogFragment {
}
