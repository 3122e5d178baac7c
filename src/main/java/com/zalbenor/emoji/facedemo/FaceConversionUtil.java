/*
 * Loads the emoji table from a raw text resource once, builds a code-to-drawable map, splits the
 * entries into fixed-size pages for the picker, and maps levels to icons. The lazily created
 * singleton takes its Context from Tapplication.instance, so it must not be requested before the
 * Application's onCreate has run. The text methods scan with one bracket pattern and look each
 * match up in the map: getHtml turns known codes into img tags, getExpressionString lays image
 * spans over them, and addFace spans a single inserted code. Unknown bracketed text is left as
 * written.
 */
package com.zalbenor.emoji.facedemo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.zalbenor.emoji.R;
import com.zalbenor.truck.Tapplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情转换：表情代码（res/raw/emoji.txt，每行"[代码],图片名"）与图片之间的转换，以及等级图标。
 */
public class FaceConversionUtil {

	/** 每页表情个数，另加一个删除键 */
	private static final int PAGE_SIZE = 20;
	/**
	 * Matches one bracketed run without nested brackets: "[微笑]" matches, and in "[a[b]" only "[b]"
	 * does.
	 */
	private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");
	/**
	 * The index is the level, so entry 0 is level 0 and the last of the 19 entries is level 18.
	 */
	private static final int[] LEVE_ICONS = { R.drawable.lv0, R.drawable.lv1,
			R.drawable.lv2, R.drawable.lv3, R.drawable.lv4, R.drawable.lv5,
			R.drawable.lv6, R.drawable.lv7, R.drawable.lv8, R.drawable.lv9,
			R.drawable.lv10, R.drawable.lv11, R.drawable.lv12, R.drawable.lv13,
			R.drawable.lv14, R.drawable.lv15, R.drawable.lv16, R.drawable.lv17,
			R.drawable.lv18 };

	/**
	 * Set only inside the synchronized getInstace, so the file is read once per process.
	 */
	private static FaceConversionUtil mFaceConversionUtil;

	/** 表情代码 → 图片资源id */
	private HashMap<String, Integer> emojiMap = new HashMap<String, Integer>();
	/** 分页的表情，每页末尾是删除键 */
	public List<List<ChatEmoji>> emojiLists = new ArrayList<List<ChatEmoji>>();
	/** 等级 → 等级图标 */
	private HashMap<Integer, Integer> leve = new HashMap<Integer, Integer>();

	private FaceConversionUtil(Context context) {
		List<ChatEmoji> emojis = new ArrayList<ChatEmoji>();
		Resources res = context.getResources();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(
					res.openRawResource(R.raw.emoji), "UTF-8"));
			String line;
			while ((line = br.readLine()) != null) {
				// Splitting at the last comma lets a code contain commas itself; every line must
				// contain at least one comma, or substring throws.
				int comma = line.lastIndexOf(',');
				String code = line.substring(0, comma);
				// getIdentifier resolves the image name at run time and gives 0 when no drawable
				// has that name.
				int id = res.getIdentifier(line.substring(comma + 1),
						"drawable", context.getPackageName());
				// A duplicate code keeps the later id in the map but still adds a second entry to
				// the pages.
				emojiMap.put(code, id);
				emojis.add(new ChatEmoji(id, code));
			}
			br.close();
		} catch (IOException e) {
			// A read failure aborts construction, so the singleton stays null and the next
			// getInstace tries again.
			throw new RuntimeException(e);
		}
		// Example: 45 entries give pages of 20, 20 and 5; the last page is padded with 15 blanks,
		// and each page ends with the delete key, making 21 cells or three rows of seven.
		for (int i = 0; i < emojis.size(); i += PAGE_SIZE) {
			List<ChatEmoji> page = new ArrayList<ChatEmoji>(emojis.subList(i,
					Math.min(i + PAGE_SIZE, emojis.size())));
			while (page.size() < PAGE_SIZE) {
				page.add(new ChatEmoji(0, ""));
			}
			// The delete key is told apart by this drawable id, not by its empty code, which the
			// blanks share.
			page.add(new ChatEmoji(R.drawable.face_del_icon, ""));
			emojiLists.add(page);
		}
		for (int i = 0; i < LEVE_ICONS.length; i++) {
			leve.put(i, LEVE_ICONS[i]);
		}
	}

	public static synchronized FaceConversionUtil getInstace() {
		if (mFaceConversionUtil == null) {
			mFaceConversionUtil = new FaceConversionUtil(Tapplication.instance);
		}
		return mFaceConversionUtil;
	}

	/**
	 * 表情代码换成&lt;img src="资源id"&gt;，供Html.fromHtml与URLImageParser使用；其余文字不变。
	 */
	public String getHtml(Context context, String str) {
		Matcher m = CODE.matcher(str);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			Integer id = emojiMap.get(m.group());
			// quoteReplacement keeps any $ or backslash literal; "hi[微笑]" becomes "hi" followed by
			// an img tag carrying the mapped id.
			m.appendReplacement(sb, Matcher.quoteReplacement(id == null ? m
					.group() : "<img src=\"" + id + "\">"));
		}
		// Copies the text after the last match; with no match the input comes back unchanged.
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * 文字中的表情代码显示为图片
	 */
	public SpannableString getExpressionString(Context context, String str) {
		SpannableString spannableString = new SpannableString(str);
		Matcher m = CODE.matcher(str);
		while (m.find()) {
			Integer id = emojiMap.get(m.group());
			// Codes not in the map stay plain text; SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at
			// either edge out of the image.
			if (id != null) {
				spannableString.setSpan(getImageSpan(context, id), m.start(),
						m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannableString;
	}

	/**
	 * 一个表情代码显示为图片，用于插入编辑框
	 */
	public SpannableString addFace(Context context, int imgId,
			String spannableString) {
		SpannableString spannable = new SpannableString(spannableString);
		// The whole string becomes one image, so the caller passes exactly one code such as
		// "[微笑]".
		spannable.setSpan(getImageSpan(context, imgId), 0,
				spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	/**
	 * 等级 → 等级图标资源id
	 */
	public HashMap<Integer, Integer> getLeve() {
		// Returns the live map, so any change a caller makes is seen by every later caller.
		return leve;
	}

	private ImageSpan getImageSpan(Context context, int imgId) {
		// Each image is scaled to a 20 dp square whatever its source size: at density 2.0 that is
		// 40 by 40 pixels.
		int size = (int) (context.getResources().getDisplayMetrics().density * 20);
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				imgId);
		bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
		return new ImageSpan(context, bitmap);
	}
}
