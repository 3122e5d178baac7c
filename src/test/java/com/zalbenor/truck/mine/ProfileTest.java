package com.zalbenor.truck.mine;

import static com.zalbenor.truck.mine.Me.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalbenor.server.Member;
import com.zalbenor.truck.AppTest;
import com.zalbenor.truck.R;
import com.zalbenor.truck.cropimg.CropImageAty;
import com.zalbenor.truck.selectimage.imageloader.SelectImagseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalbenor.truck.user.UserCenterByApp;
import com.zalbenor.truck.view.CustomBeansDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTest {
	private ActivityController<RegisteruserinfoActivity> hub;

	/** The hub, from the Me tab's sign-in area, once it holds what the server keeps. */
	private RegisteruserinfoActivity hub() throws Exception {
		hub = Robolectric.buildActivity(RegisteruserinfoActivity.class, tap(tab(), R.id.fragment_mine_btn_login)).setup();
		waitFor(() -> tap(hub.get(), R.id.car_info_relay) != null);
		return hub.get();
	}

	/** Back on the hub, which reloads: the screen of this row once its extra holds the value saved. */
	private Intent back(int row, String extra, String value) throws Exception {
		hub.pause().resume();
		Intent[] i = new Intent[1];
		waitFor(() -> (i[0] = tap(hub.get(), row)) != null && value.equals(i[0].getStringExtra(extra)));
		return i[0];
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Saves with 保存 and expects this toast. */
	private static void save(Activity a, String toast) {
		a.findViewById(R.id.command_right).performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	private void saved(Activity a) throws Exception {
		a.findViewById(R.id.command_right).performClick();
		waitFor(a::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(CustomBeansDialog.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void nicknameAndRealName() throws Exception {
		Member m = signedIn("旧昵称");
		Activity nick = start(tap(hub(), R.id.register_info_name));
		assertEquals("旧昵称", ((EditText) nick.findViewById(R.id.item_text_edit_name)).getText().toString());
		type(nick, R.id.item_text_edit_name, "");
		save(nick, "亲~！社区昵称不能为空哦。");
		type(nick, R.id.item_text_edit_name, "新昵称");
		saved(nick);
		assertEquals("新昵称", m.nickname);
		Activity name = start(tap(hub.get(), R.id.register_info_relay));
		type(name, R.id.item_text_edit_1, " ");
		save(name, "亲~！姓名不能为空哦。");
		type(name, R.id.item_text_edit_1, "张三");
		saved(name);
		assertEquals("张三", m.memberName);
		hub.pause().resume();
		assertEquals("新昵称", ((TextView) hub.get().findViewById(R.id.activity_register_info_tv_registerinfo_name)).getText().toString());
	}

	@Test
	public void goodsOwnerInfo() throws Exception {
		signedIn("货主");
		Activity o = start(tap(hub(), R.id.good_owner_info_layout));
		type(o, R.id.item_text_edit_1, "大河运输");
		type(o, R.id.item_text_edit_2, "郑州市金水区");
		type(o, R.id.item_text_edit_3, "12345");
		save(o, "亲，请输入正确的固定电话，格式如028123456X");
		type(o, R.id.item_text_edit_3, "0371-1234567");
		saved(o);
		Intent again = back(R.id.good_owner_info_layout, "goods_fix", "0371-1234567");
		assertEquals("大河运输", again.getStringExtra("goods_name"));
		assertEquals("郑州市金水区", again.getStringExtra("goods_addr"));
	}

	/** A picture file, as the gallery holds one. */
	private static String picture() throws Exception {
		File f = File.createTempFile("pic", ".jpg");
		try (FileOutputStream o = new FileOutputStream(f)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
		return f.getAbsolutePath();
	}

	/** Taps the add tile of the grid and answers the picker with one picture; waits for its upload. */
	private static void addPicture(Activity a, int grid) throws Exception {
		GridView g = (GridView) a.findViewById(grid);
		g.getAdapter().getView(g.getAdapter().getCount() - 1, null, g).findViewById(R.id.item_grida_add).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(SelectImagseActivity.class.getName(), pick.getComponent().getClassName());
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(picture());
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("index", 3).putStringArrayListExtra("data", paths));
		waitFor(() -> g.getAdapter().getCount() == 2);
	}

	@Test
	public void truckInfo() throws Exception {
		signedIn("车主");
		Activity car = start(tap(hub(), R.id.car_info_relay));
		type(car, R.id.activity_Account_carsinfo_et_numbercars, "");
		save(car, "亲，车牌号码不能为空～");
		type(car, R.id.activity_Account_carsinfo_et_numbercars, "京A12");
		save(car, "亲，车牌号码错误，请重新输入～");
		type(car, R.id.activity_Account_carsinfo_et_numbercars, "豫A12345");
		type(car, R.id.activity_Account_carsinfo_et_lengthcars, "1");
		save(car, "亲~！车长在3.0-99.9米之间哦。");
		type(car, R.id.activity_Account_carsinfo_et_lengthcars, "9.6");
		car.findViewById(R.id.activity_Account_carsinfo_tv_type).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list) != null);
		shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).performItemClick(1);
		assertEquals("平板车", ((TextView) car.findViewById(R.id.activity_Account_carsinfo_tv_type)).getText().toString());
		addPicture(car, R.id.activity_Account_carsinfo_gv_carsimage);
		saved(car);
		Intent again = back(R.id.car_info_relay, "carsnumber", "豫A12345");
		assertEquals("平板车", again.getStringExtra("car_typeid"));
		assertEquals("2", again.getStringExtra("carcode"));
		assertEquals("9.6", again.getStringExtra("length"));
		assertEquals(1, ((ArrayList<?>) again.getSerializableExtra("data")).size());
	}

	@Test
	public void companyInfo() throws Exception {
		signedIn("老板");
		Activity c = start(tap(hub(), R.id.activity_register_info_ll_company));
		save(c, "亲~！公司名称不能为空哦。");
		type(c, R.id.activity_Account_carsinfo_et_numbercars, "大河物流");
		type(c, R.id.activity_Account_carsinfo_tv_type, "郑州市中牟县");
		type(c, R.id.activity_Account_carsinfo_et_lengthcars, "0371");
		save(c, "亲，请输入正确的固定电话，格式如028123456X");
		type(c, R.id.activity_Account_carsinfo_et_lengthcars, "03711234567");
		type(c, R.id.activity_Account_company_et_dsc, "郑州到北京专线");
		addPicture(c, R.id.activity_Account_comrelease_gv_carsimage);
		saved(c);
		Intent again = back(R.id.activity_register_info_ll_company, "com_name", "大河物流");
		assertEquals("郑州市中牟县", again.getStringExtra("com_addr"));
		assertEquals("03711234567", again.getStringExtra("com_fix"));
		assertEquals("郑州到北京专线", again.getStringExtra("com_desc"));
		assertEquals(1, ((ArrayList<?>) again.getSerializableExtra("data")).size());
	}

	@Test
	public void avatarPickedCroppedAndShown() throws Exception {
		Member m = signedIn("头像");
		RegisteruserinfoActivity h = hub();
		h.findViewById(R.id.regest_info_heard).performClick();
		shadowOf(h.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
		Intent pick = shadowOf(h).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(h).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture()))));
		CropImageAty crop = start(shadowOf(h).getNextStartedActivity());
		crop.findViewById(R.id.btn_sure).performClick();
		waitFor(crop::isFinishing);
		String shown = UserCenterByApp.getInstance().getHeadImg();
		assertTrue(shown.startsWith("file://"));
		assertNotNull(server.store().picture(m.headImg.replaceAll(".*/|\\.jpg$", "")));
		hub.pause().resume();
		assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) h.findViewById(R.id.head_uri)).startsWith(shown));
	}
}
