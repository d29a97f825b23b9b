/*
 * Loads whole files as byte arrays or UTF-8 strings from app assets, raw resources, the app's
 * private file area or a folder under external storage, and writes bytes, strings or an encoded
 * bitmap back to the private area or external storage. Each public method opens a stream and
 * either hands it to the nested helper for the read loop or writes to it directly. A caught
 * failure becomes a null result or a silent no-op, so callers must check reads for null. All
 * external-storage paths come from one helper that joins the storage root, the folder and the file
 * name.
 */
package com.peltabex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class IOUtil {

	/**
	 * The path is relative to the assets folder; a missing asset or any read error gives null
	 * instead of an exception.
	 */
	public static byte[] readBytesFromAppAssets(Context context, String filePath) {
		byte[] bs = null;
		InputStream in;
		try {
			in = context.getAssets().open(filePath);
			bs = basicUtil.readBytesFromInputStream(in);
			in.close();
		} catch (Exception e) {
			bs = null;
		}

		return bs;
	}

	public static byte[] readBytesFromAppRes(Context context, int id) {
		byte[] bs = null;
		InputStream in;
		try {
			in = context.getResources().openRawResource(id);
			bs = basicUtil.readBytesFromInputStream(in);
			in.close();
		} catch (Exception e) {
			bs = null;
		}

		return bs;
	}

	/**
	 * The name must be a bare file name in the app's private directory, because openFileInput
	 * rejects path separators; a missing file gives null.
	 */
	public static byte[] readBytesFromInternalMemory(Context context,
			String fileName) {
		byte[] bs = null;
		try (FileInputStream in = context.openFileInput(fileName)) {
			bs = basicUtil.readBytesFromInputStream(in);
			in.close();
		} catch (Exception e) {
			bs = null;
		}
		return bs;
	}

	/**
	 * The folder is not created here (createFolder is false), so a missing folder or file simply
	 * gives null.
	 */
	public static byte[] readBytesFromSD(String folderName, String fileName) {
		byte[] bs = null;
		try (FileInputStream in = new FileInputStream(basicUtil.makeFilePathInSD(folderName,
					fileName, false))) {
			bs = basicUtil.readBytesFromInputStream(in);
			in.close();
		} catch (Exception e) {
			bs = null;
		}
		return bs;
	}

	/**
	 * Kindly notice, you may need to handle end_line character by yourself
	 */
	public static String readStringFromAppAssets(Context context, String filePath) {
		String string = null;
		InputStream in;
		try {
			in = context.getAssets().open(filePath);
			// Lines are joined with no separator, so an asset holding "a\nb" comes back as "ab".
			string = basicUtil.readStringFromInputStream(in);
			in.close();
		} catch (Exception e) {
			string = null;
		}

		return string;
	}

	/**
	 * Kindly notice, you may need to handle end_line character by yourself
	 */
	public static String readStringFromAppRes(Context context, int id) {
		String string = null;
		InputStream in;
		try {
			in = context.getResources().openRawResource(id);
			string = basicUtil.readStringFromInputStream(in);
			in.close();
		} catch (Exception e) {
			string = null;
		}

		return string;
	}

	/**
	 * @return String read from file. Kindly notice, you may need to handle
	 *         end_line character by yourself.
	 */
	public static String readStringFromInternalMemory(Context context,
			String fileName) {
		String string = null;
		try (FileInputStream in = context.openFileInput(fileName)) {
			string = basicUtil.readStringFromInputStream(in);
			in.close();
		} catch (Exception e) {
			string = null;
		}

		return string;
	}

	/**
	 * Kindly notice, you may need to handle end_line character by yourself
	 * 
	 * @return String read from file.
	 */
	public static String readStringFromSD(String folderName, String fileName) {
		String string = null;
		try (FileInputStream in = new FileInputStream(basicUtil.makeFilePathInSD(folderName,
					fileName, false))) {
			string = basicUtil.readStringFromInputStream(in);
			in.close();
		} catch (Exception e) {
			string = null;
		}
		return string;
	}

	public static void saveBytesToInternalMemory(Context context, byte[] data,
			String fileName) {
		// getFileStreamPath resolves the name inside the private file directory; opening the
		// stream replaces any existing file, and failures are ignored.
		try (FileOutputStream fos = new FileOutputStream(
					context.getFileStreamPath(fileName))) {
			fos.write(data);
			fos.close();
		} catch (Exception e) {
		}
	}

	/**
	 * @param data
	 *            byte[] data
	 * @param folderName
	 *            String folderName (Folder name will be created automatically
	 *            if not exists)
	 * @param fileName
	 *            String fileName
	 */
	public static void saveBytesToSD(byte[] data, String folderName,
			String fileName) {
		// Any existing file is overwritten; failures, including a null data array, are swallowed
		// with no signal to the caller.
		try (FileOutputStream fos = new FileOutputStream(
					basicUtil.makeFilePathInSD(folderName, fileName, true))) {
			fos.write(data);
			fos.close();
		} catch (Exception e) {
		}
	}

	/**
	 * @param format
	 *            Bitmap.CompressFormat format ( jpg: CompressFormat.JPEG; png:
	 *            CompressFormat.PNG )
	 * @return Local Absolute file path like /mnt/sdcard/dcim/test/img.jpg or
	 *         null (exception)
	 */
	public static String saveImageToSD(Context context, Bitmap bitmap,
			String folderName, String fileName,
			Bitmap.CompressFormat format) {
		String filePath = null;
		try {
			File file = new File(basicUtil.makeFilePathInSD(folderName,
					fileName, true));
			// createNewFile returns false if the file already exists, but the stream opened next
			// truncates it anyway, so an older image with the same name is replaced.
			file.createNewFile();

			try (FileOutputStream fos = new FileOutputStream(file);
					BufferedOutputStream bos = new BufferedOutputStream(fos)) {

				// Quality 100 is the highest setting; Android's PNG encoder ignores it because PNG
				// is lossless.
				boolean encoded = bitmap.compress(format, 100, bos);

				bos.flush();

				bos.close();
				fos.close();

				// A path is returned only if compress reported success; when encoding fails, the
				// created file stays on disk but the result is null.
				if (encoded) {
					filePath = file.getAbsolutePath();
				}
			}
		} catch (Exception e) {
		}

		return filePath;
	}

	public static void saveStringToInternalMemory(Context context,
			String string, String path) {
		// MODE_PRIVATE replaces any existing file of that name. Only IOException is caught, so a
		// runtime exception, such as one caused by a null string, reaches the caller.
		try (FileOutputStream fOut = context.openFileOutput(path,
					Context.MODE_PRIVATE);
				OutputStreamWriter osw = new OutputStreamWriter(fOut, "UTF-8");
				Writer writer = new BufferedWriter(osw)) {
			writer.write(string);
			writer.close();
			osw.close();
			fOut.close();
		} catch (IOException e) {
		}
	}

	public static void saveStringtoSD(String string, String folderName,
			String fileName) {
		// Writes the same UTF-8 text as the internal variant, but creates the folder on demand and
		// swallows every exception.
		try (FileOutputStream fOut = new FileOutputStream(
					basicUtil.makeFilePathInSD(folderName, fileName, true));
				OutputStreamWriter osw = new OutputStreamWriter(fOut, "UTF-8");
				Writer writer = new BufferedWriter(osw)) {
			writer.write(string);
			writer.close();
			osw.close();
			fOut.close();
		} catch (Exception e) {
		}
	}

	// //////////////////////BasicUtil/////////////////////////////////
	private static class basicUtil {
		/**
		 * Serves both as the starting capacity of the output buffer and as the size of each read
		 * chunk.
		 */
		private static final int BYTE_BUFFER_SIZE = 1024;

		/**
		 * Need Writing permission
		 * 
		 * @return Local Absolute file path like /mnt/sdcard/dcim/test/img.jpg
		 */
		static String makeFilePathInSD(String folderName, String fileName,
				boolean createFolder) {
			// The folder name may contain slashes, and mkdirs creates every missing level; its
			// result is not checked, so a failed creation only shows up when the file stream is
			// opened.
			String album_path = Environment.getExternalStorageDirectory()
					+ "/" + folderName + "/";
			if (createFolder) {
				File dir = new File(album_path);
				dir.mkdirs();
			}
			String filePath = album_path + fileName;
			return filePath;
		}

		static byte[] readBytesFromInputStream(InputStream in)
				throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream(
					BYTE_BUFFER_SIZE);
			byte[] temp = new byte[BYTE_BUFFER_SIZE];
			int size = 0;
			// Reads until the stream returns -1; a 2,500-byte stream can arrive in chunks of 1024,
			// 1024 and 452, and each chunk is copied by its real length.
			while ((size = in.read(temp)) != -1) {
				out.write(temp, 0, size);
			}
			return out.toByteArray();
		}

		static String readStringFromInputStream(InputStream in)
				throws IOException {
			// Decodes the input as UTF-8, one line at a time; closing the reader also closes the
			// stream passed in.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					in, "UTF-8"));
			String line;
			StringBuilder builder = new StringBuilder();
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
			reader.close();
			return builder.toString();
		}
	}
}
