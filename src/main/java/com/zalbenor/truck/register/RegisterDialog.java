/*
 * Custom two-button dialog. Setters store its text and mode in fields, and onCreate applies them
 * to the views, so setters can be called before show(). Once the views exist, the text setters
 * also update them directly. isSingle and setLlistener only store a value, which initView reads
 * when the dialog is created. Edit mode replaces the title with an input field and a prompt taken
 * from R.string.edType.
 */
package com.zalbenor.truck.register;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbenor.truck.R;

public class RegisterDialog extends Dialog {
	private View line;
	/**
	 * Kept so setViEdit can load the edit-mode prompt string from resources.
	 */
	private Context context;
	private String titile;
	private String lelftNamne;
	private String rightName;
	private View.OnClickListener clickListener;
	private TextView tvTitle;
	private TextView contextText;
	private Button btnLelft;
	private Button btnRight;
	private String ContextStr;
	/**
	 * When true, initView hides the left button and the divider, leaving only the right button.
	 */
	private boolean singleable;
	private EditText editText;
	private boolean edType;

	public RegisterDialog(Context context) {
		super(context);
		this.context = context;
	}

	public RegisterDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dlg_register);
		initView();
		// setView runs after initView. In edit mode, a non-null ContextStr therefore replaces the
		// prompt text that setViEdit put into the context view.
		setView();
	}

	private void setView() {
		tvTitle.setText(titile);
		btnLelft.setText(lelftNamne);
		btnRight.setText(rightName);
		if (ContextStr != null) {
			contextText.setVisibility(View.VISIBLE);
			contextText.setText(ContextStr);
		}
	}

	private void initView() {
		tvTitle = (TextView) this.findViewById(R.id.tv_dlg_title);
		contextText = (TextView) this.findViewById(R.id.tv_dlg_context);
		editText = (EditText) this.findViewById(R.id.dlg_edit);

		btnLelft = (Button) this.findViewById(R.id.btu_dlg_lelft);
		btnRight = (Button) this.findViewById(R.id.btu_dlg_right);
		line = findViewById(R.id.lin_ver);
		if (singleable) {
			btnLelft.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}
		if(edType){
			setViEdit();
		}
		setListener();
	}

	private void setListener() {
		// Unless a listener was set before creation, neither button responds, and a later
		// setLlistener call does not reach the buttons.
		if (clickListener != null) {
			btnLelft.setOnClickListener(clickListener);
			btnRight.setOnClickListener(clickListener);
		}
	}

	/**
	 * @param str
	 * 
	 *            左边按键名称
	 */
	public void setBtnLelft(String str) {
		lelftNamne = str;
		if (btnLelft != null)
			btnLelft.setText(str);
	}

	/**
	 * @param str
	 * 
	 *            内容要
	 */
	public void setDlgContext(String str) {
		ContextStr = str;
		if (contextText != null) {
			contextText.setVisibility(View.VISIBLE);
			contextText.setText(str);
		}
	}

	/**
	 * @param str
	 * 
	 *            右边按键名称
	 */
	public void setBtnRight(String str) {
		rightName = str;
		if (btnRight != null)
			btnRight.setText(str);
	}

	/**
	 * @param str
	 * 
	 *            设置标题
	 */
	public void setTitlet(String str) {
		titile = str;
		if (tvTitle != null)
			tvTitle.setText(str);
	}

	/**
	 * @param listener
	 * 
	 *            两个按键点击事件
	 */
	public void setLlistener(View.OnClickListener listener) {
		clickListener = listener;
	}

	/**
	 * @param b
	 *            是否只有右键按钮
	 */
	public void isSingle(boolean b) {
		singleable = b;
	}

	/**
	 * @return 返回标题
	 */
	public TextView getTextTitle() {
		// Null until show() has created the dialog.
		return tvTitle;
	}

	/**
	 * Called from initView after the views are bound, or from setEdiType once they exist. It needs
	 * tvTitle, editText and contextText to be non-null.
	 */
	private void setViEdit() {
		tvTitle.setVisibility(View.GONE);
		editText.setVisibility(View.VISIBLE);
		contextText.setVisibility(View.VISIBLE);
		contextText.setText(context.getResources().getText(R.string.edType));
		contextText.setGravity(Gravity.LEFT);

	}

	/**
	 * 设置为编辑类型
	 */
	public void setEdiType() {
		edType =true;
		// Before creation the views are null, so only the flag is set here and initView applies
		// edit mode later.
		if (tvTitle != null && editText != null) {
			setViEdit();
		}

	}

	/**
	 * @return 编辑框
	 */
	public EditText getEdit() {
		// Null until the dialog is created. It holds the user's input only in edit mode.
		return editText;
	}
}
