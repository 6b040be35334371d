/*
 * Checks XdtsWords: the shared instance holds English, and a separate instance switched to
 * Japanese gets Japanese words while the shared one stays English.
 */
package ext.module.xdts.common;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Constructor;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class XdtsWordsTest {

	@Test
	void englishByDefault() {
		XdtsWords words = XdtsWords.getInstance();
		assertEquals("Profile Name", words.profileName);
		assertEquals("Commit Mode", words.commitMode);
		assertEquals("Add Timer", words.addTimer);
	}

	@Test
	void japaneseUnderJapaneseLocale() throws Exception {
		// Reflection builds a separate instance, so changing its locale leaves the singleton
		// untouched.
		Constructor<XdtsWords> constructor = XdtsWords.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		XdtsWords words = constructor.newInstance();
		words.localeChanged(Locale.JAPANESE);
		assertEquals("プロファイル名", words.profileName);
		assertEquals("ソート列", words.sortColumn);
		assertEquals("テーブル定義作成", words.cretaeTableDefinition);
		// H2File stays the same in both languages.
		assertEquals("H2 File", words.H2File);
		assertEquals("Profile Name", XdtsWords.getInstance().profileName);
	}
}
