/*
 * Growable list of strings with one shared read cursor used by next, hasNext and join.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StringList {

	private List items = new ArrayList();
	private int cursor = 0;
	private int count;

	public void add(String text) {
		items.add(text);
		count++;
	}

	/**
	 * Rewinds and appends delim after every item, the last included: a and b joined by a space
	 * give "a b ". It leaves the cursor at the end, so a reader using next must rewind again.
	 */
	public String join(String delim) {
		StringBuffer buffer = new StringBuffer();
		this.rewind();
		while (this.hasNext()) {
			buffer.append(this.next() + delim);
		}
		return new String(buffer);
	}

	public String toString() {
		return this.join(" ");
	}

	public void rewind() {
		cursor = 0;
	}

	/**
	 * Returns an empty string once the cursor passes the last item.
	 */
	public String next() {
		if (cursor < items.size()) {
			return (String) items.get(cursor++);
		}
		return "";
	}

	public boolean hasNext() {
		return cursor < items.size();
	}
}
