// Stand-in for AndBase's AbImageLoader (com.ab), a library no registry serves.
package com.ab.image;

import android.content.Context;

/** The tree only configures it and never displays through it, so the settings have no effect. */
public class AbImageLoader {

	public AbImageLoader(Context context) {
	}

	public void setMaxWidth(int maxWidth) {
	}

	public void setMaxHeight(int maxHeight) {
	}

	public void setLoadingImage(int resId) {
	}

	public void setErrorImage(int resId) {
	}

	public void setEmptyImage(int resId) {
	}
}
