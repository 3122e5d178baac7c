// Stand-in for AndBase's AbRefreshDialogFragment (com.ab), a library no registry serves.
package com.ab.fragment;

/** A progress panel with a message; AbDialogUtil builds and shows it. */
public class AbRefreshDialogFragment extends AbDialogFragment {
}
