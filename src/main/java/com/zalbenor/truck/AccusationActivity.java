/*
 * Shows a report screen with its title set in code; the confirm button and the back control both
 * just close it.
 */
package com.zalbenor.truck;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ab.activity.AbActivity;

public class AccusationActivity extends AbActivity {
	private TextView titleText;
	private Button sureBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_accusation);
    	init();
    }
    private void init() {
		titleText=(TextView) findViewById(R.id.command_title);
		titleText.setText("举报");
		sureBtn=(Button) findViewById(R.id.sureBtn);
		
	}
    /**
     * Closes the screen for either listed id and does nothing for any other.
     */
    public void commandClick(View view){
    	switch (view.getId()) {
		case R.id.sureBtn:
			finish();
			break;
		case R.id.command_back:
			finish();
			break;
		default:
			break;
		}
    }
}
