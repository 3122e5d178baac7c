package com.zalbenor.truck.mine;

import static com.zalbenor.truck.mine.Me.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.JsonObject;
import com.zalbenor.server.Member;
import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;
import com.zalbenor.truck.fragment.MainActivity;
import com.zalbenor.truck.register.AccountSafeAty;
import com.zalbenor.truck.view.CustomBeansDialog;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {

	@After
	public void offerNothingNewer() {
		server.setOfferedVersion(1, "1.0", "");
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private SettingsActivity settings() throws Exception {
		return start(tap(tab(), R.id.fragment_main_btn_back));
	}

	@Test
	public void feedback() throws Exception {
		Member m = signedIn("反馈");
		MainActivity main = tab();
		FeedbackActivity f = start(tapRow(main, (ListView) main.findViewById(R.id.fragment_mine_listview), 1));
		((EditText) f.findViewById(R.id.activity_feedback_et_content)).setText(" 好 ");
		f.findViewById(R.id.activity_feedback_btn_submit).performClick();
		assertEquals("亲，内容不能少于3个字～", ShadowToast.getTextOfLatestToast());
		((EditText) f.findViewById(R.id.activity_feedback_et_title)).setText("夜间");
		((EditText) f.findViewById(R.id.activity_feedback_et_content)).setText("希望增加夜间模式");
		f.findViewById(R.id.activity_feedback_btn_submit).performClick();
		waitFor(f::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		JsonObject kept = server.store().suggestions().get(server.store().suggestions().size() - 1);
		assertEquals("希望增加夜间模式", kept.get("suggestionContent").getAsString());
		assertEquals("夜间", kept.get("suggestionTitle").getAsString());
		assertEquals(m.memberId, kept.get("memberId").getAsInt());
	}

	@Test
	public void settingsRows() throws Exception {
		SettingsActivity out = settings();
		assertEquals(View.GONE, out.findViewById(R.id.account_safe).getVisibility());
		signedIn("设置");
		SettingsActivity s = settings();
		s.findViewById(R.id.activity_settings_rl_clearcache).performClick();
		assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
		assertEquals(AccountSafeAty.class.getName(), tap(s, R.id.account_safe).getComponent().getClassName());
		assertEquals(QRShareActivity.class.getName(), tap(s, R.id.activity_settings_rl_qrshare).getComponent().getClassName());
		assertEquals(AboutActivity.class.getName(), tap(s, R.id.activity_settings_rl_about).getComponent().getClassName());
		s.findViewById(R.id.activity_settings_btn_exit_app).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("确定退出程序?", text(d.getWindow().getDecorView(), R.id.dialog_exit_submit_tv_prompt));
		d.findViewById(R.id.dialog_exit_submit_btn_submit).performClick();
		assertTrue(s.isFinishing());
	}

	@Test
	public void checkForUpdateAndVersionNotes() throws Exception {
		AboutActivity a = start(tap(settings(), R.id.activity_settings_rl_about));
		a.findViewById(R.id.activity_about_rl_update).performClick();
		waitFor(() -> "亲~已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		server.setOfferedVersion(5, "2.0", "新功能</br>修复");
		a.findViewById(R.id.activity_about_rl_update).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("新功能\n修复", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_text));
		Activity v = start(tap(a, R.id.activity_about_rl_aboutversion));
		waitFor(() -> text(v.getWindow().getDecorView(), R.id.title_vserion).equals("当前版本为众卡在线V1.0版本"));
		assertEquals("修复已知问题\n提升稳定性", text(v.getWindow().getDecorView(), R.id.verison_context));
	}

	@Test
	public void qrShareIsReported() throws Exception {
		Member m = signedIn("分享");
		QRShareActivity q = start(tap(settings(), R.id.activity_settings_rl_qrshare));
		q.findViewById(R.id.command_right_icon).performClick();
		shadowOf(q.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.shere_id_pyq).performClick();
		List<Platform.ShareParams> shared = ShareSDK.testHookShared("WechatMoments");
		Platform.ShareParams p = shared.get(shared.size() - 1);
		assertEquals("扫一扫即可下载众卡在线APP!", p.getTitle());
		assertEquals(QRShareActivity.TEST_IMAGE, p.getImagePath());
		waitFor(() -> shadowOf(q).peekNextStartedActivity() != null);
		assertEquals(CustomBeansDialog.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
		List<Map<String, String>> reports = server.store().shares();
		Map<String, String> r = reports.get(reports.size() - 1);
		assertEquals(m.token, r.get("token"));
		assertEquals(QRShareActivity.TEST_IMAGE, r.get("url"));
	}
}
