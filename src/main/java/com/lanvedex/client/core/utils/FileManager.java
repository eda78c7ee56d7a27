/*
 * Saves and loads whole objects into files in the app's private storage with Java serialization,
 * and copies raw streams to and from such files. The file name comes from the object's class
 * through a fixed table, optionally followed by an id so one class can have several files. Every
 * public method is static synchronized, so they run one at a time. Load methods return null on any
 * failure, including a missing file.
 */
package com.lanvedex.client.core.utils;

import android.content.Context;

import com.lanvedex.client.hcqq.base.model.ActiveList;
import com.lanvedex.client.hcqq.base.model.CardList;
import com.lanvedex.client.hcqq.base.model.DicList;
import com.lanvedex.client.hcqq.base.model.MessageList;
import com.lanvedex.client.hcqq.base.model.UserBean;
import com.lanvedex.client.hcqq.issue.model.IssueList;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.lords.model.LordList;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileManager
{
	/**
	 * Base names per class; the id overloads append the id, e.g. UserBean with id "7" is stored as
	 * "User7".
	 */
	private static String USER_LOCAL = "User";
	private static String PAPER_LOCAL = "Paper";
	private static String ISSUE_LOCAL = "Issue";
	private static String DIC_LOCAL = "Dic";
	private static String CARD_LOCAL = "card";
	private static String MESSAGE_LOCAL = "msg";
	private static String LORD_LOCAL = "lord";

	private static String ACTIVE_LOCAL = "active";

	public static synchronized boolean saveData(final Context context, final Object data, String id)
	{
		// data.getClass() runs before the try, so a null data throws instead of returning false.
		final String filename = getDataFileName(data.getClass(), id);
		try
		{
			// The old file is removed before writing, so after a failed write it is already gone.
			context.deleteFile(filename);
			final FileOutputStream f = context.openFileOutput(filename,
					Context.MODE_PRIVATE);
			try
			{
				// data and everything it references must be Serializable, otherwise writeObject
				// throws and false is returned.
				final ObjectOutputStream obj_out = new ObjectOutputStream(f);
				obj_out.writeObject(data);
				obj_out.close();
			} finally
			{
				f.close();
			}
			return true;
		} catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	public static synchronized <T> T loadData(final Context context, final Class<T> clz, String id)
	{
		final String filename = getDataFileName(clz, id);
		T o;
		try
		{
			final FileInputStream f = context.openFileInput(filename);
			try
			{
				final ObjectInputStream obj_in = new ObjectInputStream(f);
				// The generic cast is unchecked, so a file holding another type fails only where
				// the caller uses the result.
				o = (T) obj_in.readObject();
				obj_in.close();
			} finally
			{
				f.close();
			}
		} catch (Exception e)
		{
			// A missing file, a corrupt stream and an unknown class all end here as null, with no
			// trace printed.
			o = null;
		}
		return o;
	}

	public static synchronized void clearData(final Context context, final Class<?> clz, String id)
	{
		final String filename = getDataFileName(clz, id);
		context.deleteFile(filename);
	}

	private static String getDataFileName(final Class<?> clz, String id)
	{
		// For a class outside the table the base is null, and string concatenation yields "null"
		// followed by the id.
		return getDataFileName(clz) + id;
	}

	public static synchronized boolean saveData(final Context context, final Object data)
	{
		final String filename = getDataFileName(data.getClass());
		try
		{
			context.deleteFile(filename);
			final FileOutputStream f = context.openFileOutput(filename,
					Context.MODE_PRIVATE);
			try
			{
				final ObjectOutputStream obj_out = new ObjectOutputStream(f);
				obj_out.writeObject(data);
				obj_out.close();
			} finally
			{
				f.close();
			}
			return true;
		} catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	public static synchronized <T> T loadData(final Context context, final Class<T> clz)
	{
		final String filename = getDataFileName(clz);
		T o;
		try
		{
			final FileInputStream f = context.openFileInput(filename);
			try
			{
				final ObjectInputStream obj_in = new ObjectInputStream(f);
				o = (T) obj_in.readObject();
				obj_in.close();
			} finally
			{
				f.close();
			}
		} catch (Exception e)
		{
			o = null;
		}
		return o;
	}

	public static synchronized void clearData(final Context context, final Class<?> clz)
	{
		final String filename = getDataFileName(clz);
		context.deleteFile(filename);
	}

	private static String getDataFileName(final Class<?> clz)
	{
		// Matches the exact class with equals, so a subclass of these model types gets null.
		return UserBean.class.equals(clz) ? USER_LOCAL : (PaperBean.class.equals(clz) ? PAPER_LOCAL
				: (IssueList.class.equals(clz) ? ISSUE_LOCAL
						: (DicList.class.equals(clz) ? DIC_LOCAL
								: (CardList.class.equals(clz) ? CARD_LOCAL
										: (MessageList.class.equals(clz) ? MESSAGE_LOCAL
												: (LordList.class.equals(clz) ? LORD_LOCAL
														: (ActiveList.class.equals(clz) ? ACTIVE_LOCAL
																: null))))))
		);
	}

	public static synchronized boolean saveFile(final Context context, final String filename,
			final InputStream in)
	{
		// A null or empty name is refused with false before any file is touched.
		if (filename == null || filename.equals(""))
			return false;

		try
		{
			context.deleteFile(filename);
			final FileOutputStream f = context.openFileOutput(filename,
					Context.MODE_PRIVATE);
			try
			{
				byte[] buf = new byte[1024];
				int numread;
				// Copies in 1024-byte chunks until read returns -1; the input stream is not closed
				// here, so the caller still owns it.
				while ((numread = in.read(buf)) != -1)
				{
					f.write(buf, 0, numread);
				}
			} finally
			{
				f.close();
			}
			return true;
		} catch (Exception e)
		{
			e.printStackTrace();
			// Removes the partly written file so a failed copy leaves no file behind.
			context.deleteFile(filename);
		}
		return false;
	}

	public static synchronized InputStream loadFile(final Context context, final String filename)
	{
		FileInputStream stream = null;
		try
		{
			// Returns an open stream that the caller must close, or null if the file cannot be
			// opened.
			stream = context.openFileInput(filename);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return stream;
	}

}
