/*
 * Stores an activity and a click listener; showDialog inflates the community_top_dialog layout
 * from the activity's inflater without attaching or displaying the result.
 */
package com.zalbenor.truck.utils.location;

import android.app.Activity;
import android.view.View;

import com.zalbenor.truck.R;

public class TopItemDialog {
    private Activity mactivity;
    private View.OnClickListener listener;

    public TopItemDialog(Activity m, View.OnClickListener l) {
        mactivity = m;
        this.listener = l;
    }

    public void showDialog() {
        mactivity.getLayoutInflater().inflate(R.layout.community_top_dialog,
                null);

    }

}
