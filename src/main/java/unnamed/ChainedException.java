/*
 * Exception that keeps its own cause field and a numeric level, and can list the messages along
 * its chain.
 */
package unnamed;

public class ChainedException extends Exception {

	/**
	 * Levels are negative and ERROR_LEVEL_NONE is zero; the shorter constructors use NONE.
	 */
	public static final int ERROR_LEVEL_HIGH = -1;
	public static final int ERROR_LEVEL_MEDIUM = -2;
	public static final int ERROR_LEVEL_LOW = -3;
	public static final int ERROR_LEVEL_DEBUG = -4;

	public static final int ERROR_LEVEL_NONE = 0;

	public Throwable cause;
	public int errorCode;

	public ChainedException() {
		this(null, null, ERROR_LEVEL_NONE);
	}

	public ChainedException(Throwable cause, String message) {
		this(cause, message, ERROR_LEVEL_NONE);
	}

	/**
	 * The severity argument is stored in errorCode.
	 */
	public ChainedException(Throwable cause, String message, int severity) {
		super(message);
		this.cause = cause;
		this.errorCode = severity;
	}

	/**
	 * Starts with this message, then follows cause links while they are ChainedExceptions; the
	 * first cause of another type is added and the walk stops there, so an RNAException wrapping
	 * an IOException yields two entries.
	 */
	public StringList getMessageList() {
		StringList msg = new StringList();
		msg.add(this.getMessage());
		try {
			Throwable curr = this.cause;
			while (curr != null) {
				msg.add(curr.getMessage());
				if (curr instanceof ChainedException) {
					curr = ((ChainedException) curr).cause;
				} else {
					curr = null;
				}
			}
		} catch (Exception e) {
			// Ignore;
		}
		return msg;
	}

}
