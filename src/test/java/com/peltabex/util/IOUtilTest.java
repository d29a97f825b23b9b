/*
 * Exercises IOUtil's read and write helpers against the Robolectric application: app assets and
 * raw resources, files in internal memory, and files and images on external storage. Each save is
 * read back from the same path. A missing file, resource id 0, a name with a folder in internal
 * memory and a file where a folder should be all give null, which the tests expect.
 */
package com.peltabex.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import girl.game.bella1.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IOUtilTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void readsAssetsAndResources() {
		assertEquals("bella,anna,lily,rose", IOUtil.readStringFromAppAssets(context, "models/models.list"));
		// The raw bytes number 21, one more than the 20-character string read above.
		assertEquals(21, IOUtil.readBytesFromAppAssets(context, "models/models.list").length);
		assertNull(IOUtil.readBytesFromAppAssets(context, "no/such.file"));
		// a PNG's signature
		assertEquals((byte) 0x89, IOUtil.readBytesFromAppRes(context, R.drawable.rate_poster)[0]);
		// The same resource read as a string holds the ASCII letters of the PNG signature.
		assertTrue(IOUtil.readStringFromAppRes(context, R.drawable.rate_poster).contains("PNG"));
		// Resource id 0 gives null.
		assertNull(IOUtil.readBytesFromAppRes(context, 0));
	}

	@Test
	public void savesAndReadsInternalFiles() {
		IOUtil.saveBytesToInternalMemory(context, new byte[] { 1, 2, 3 }, "data.bin");
		assertArrayEquals(new byte[] { 1, 2, 3 }, IOUtil.readBytesFromInternalMemory(context, "data.bin"));
		IOUtil.saveStringToInternalMemory(context, "line one\nline two", "text.txt");
		// lines are joined without separators
		assertEquals("line oneline two", IOUtil.readStringFromInternalMemory(context, "text.txt"));
		// A name with a slash in it reads as null from internal memory.
		assertNull(IOUtil.readStringFromInternalMemory(context, "dir/text.txt"));
	}

	@Test
	public void savesAndReadsExternalFilesAndImages() {
		// The nested folder a/b is made by the save, since reading it back succeeds.
		IOUtil.saveBytesToSD(new byte[] { 4, 5 }, "a/b", "data.bin");
		assertArrayEquals(new byte[] { 4, 5 }, IOUtil.readBytesFromSD("a/b", "data.bin"));
		IOUtil.saveStringtoSD("hello", "a", "text.txt");
		assertEquals("hello", IOUtil.readStringFromSD("a", "text.txt"));
		assertNull(IOUtil.readStringFromSD("a", "missing.txt"));
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// The name is passed with a leading slash, and the returned path names the written,
		// non-empty file.
		String path = IOUtil.saveImageToSD(context, bitmap, "pics", "/p.png", Bitmap.CompressFormat.PNG);
		assertTrue(new File(path).length() > 0);
		// a file where the folder should be: nothing is saved
		IOUtil.saveStringtoSD("x", "a", "block");
		assertNull(IOUtil.saveImageToSD(context, bitmap, "a/block", "p.png", Bitmap.CompressFormat.PNG));
		// The earlier text file survives the failed save.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "a/text.txt").exists());
	}
}
