package com.jgoodies.help.dialogs;

import com.jgoodies.app.lifecycle.AppContext;

import java.awt.Frame;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * A handler that shows log messages with at least a
 * warning level in dialogs and can open a report dialog.
 *
 */
public final class DialogLogHandler extends Handler {

	private static final Object[] dialogOptions = {
		decrypt(""),
		decrypt("")
	};

	private final String reportUrl;


	/**
	 * Constructs a dialog log handler that uses the given report URL.
	 *
	 * @param reportUrl
	 *            the URL passed to the report dialog
	 */
	public DialogLogHandler(String reportUrl) {
		this.reportUrl = reportUrl;
	}


	// Handling a LogRecord ***************************************************

	/**
	 * Publishes the given log record to the user. Records below WARNING
	 * are ignored. Records without a throwable are shown in a message dialog;
	 * records with a throwable are shown in an option dialog that lets
	 * the user open a report dialog.
	 *
	 * @param record
	 *            the log record to be published
	 */
	public void publish(LogRecord record) {
		// Ignore log records with log levels under WARNING
		if (record.getLevel().intValue() < Level.WARNING.intValue())
			return;

		// Show a message dialog for records without a throwable.
		String message = record.getMessage();
		if ("".equals(message) && record.getThrown() == null) return;
		if (record.getThrown() == null) {
			JOptionPane.showMessageDialog(
				getParentFrame(),
				message,
				levelLabel(record.getLevel()),
				messageType(record.getLevel()));
			if (!LaunchTracker.quietMode) return;
		}

		showReportDialog(record.getLevel(), message, record.getThrown());
	}


	/**
	 * There is nothing to close.
	 */
	public void close() {
		// There's nothing to close.
	}


	/**
	 * There is nothing to be flushed.
	 */
	public void flush() {
		// There's nothing to be flushed.
	}


	// Handling Message Type Labels and Content *******************************

	private int messageType(Level level) {
		if (Level.SEVERE.equals(level))
			return JOptionPane.ERROR_MESSAGE;
		if (Level.WARNING.equals(level))
			return JOptionPane.WARNING_MESSAGE;
		return JOptionPane.INFORMATION_MESSAGE;
	}


	private String buildTitle(Level level) {
		return decrypt("") + levelLabel(level);
	}


	private String levelLabel(Level level) {
		if (Level.SEVERE.equals(level))
			return decrypt("");
		if (Level.WARNING.equals(level))
			return decrypt("");
		return decrypt("");
	}


	// Send Bug Report Helper Code ********************************************

	/**
	 * Shows a report dialog with the message and, if present,
	 * the exception's stack trace.<p>
	 *
	 * Gets called from {@link #showReportDialog(Level, String, Throwable)}.
	 *
	 * @param level
	 *            the log level
	 * @param message
	 *            information describing the problem
	 * @param exception
	 *            the exception that occurred, may be {@code null}
	 */
	private void sendReport(Level level, String message, Throwable exception) {
		StringWriter writer = new StringWriter();
		writer.write(message);
		writer.write("\n");
		appendProperties(writer, new String[] {});
		if (exception != null) {
			writer.write(decrypt(""));
			exception.printStackTrace(new PrintWriter(writer));
		}
		AboutDialog dialog = new AboutDialog(
			getParentFrame(),
			reportUrl,
			buildTitle(level),
			writer.toString());
		dialog.showDialog();
	}


	private void appendProperties(StringWriter writer, String[] propertyKeys) {
		for (int i = 0; i < propertyKeys.length; i++) {
			String key = propertyKeys[i];
			String value = System.getProperty(key);
			if (value != null) {
				writer.write("\n");
				writer.write(key);
				writer.write("");
				writer.write(value);
			}
			if (LaunchTracker.quietMode) break;
		}
	}


	// Helper Code ************************************************************

	/**
	 * Shows an option dialog and opens the report dialog
	 * if the second option is chosen.
	 *
	 * @param level
	 *            the log level
	 * @param message
	 *            the log message
	 * @param exception
	 *            the logged exception
	 *
	 * @see #sendReport(Level, String, Throwable)
	 */
	private void showReportDialog(Level level, String message, Throwable exception) {
		int type = messageType(level);
		String title = levelLabel(level);
		String question = exception == null ? message : message + "\n" + exception.getLocalizedMessage();
		int choice = JOptionPane.showOptionDialog(
			getParentFrame(),
			question,
			title,
			JOptionPane.DEFAULT_OPTION,
			type,
			null,
			dialogOptions,
			decrypt(""));
		if (choice == 1) {
			sendReport(level, message, exception);
		}
	}


	/**
	 * Answers the application frame or a new frame if no
	 * application frame has been set in the AppContext.
	 *
	 * @return the frame used as parent for dialogs
	 */
	private Frame getParentFrame() {
		JFrame frame = AppContext.getFrame();
		return frame == null ? new Frame() : frame;
	}


	private static String decrypt(String str) {
		final char[] key = { 98, 103, 79, 8, 83 };
		char[] value = str.toCharArray();
		for(int index = 0, length = value.length; index < length; index++) {
			value[index] = (char) (value[index] ^ key[index % key.length]);
		}
		return new String(value);
	}

}
