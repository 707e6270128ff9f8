package com.dalverix.pisces.text;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The lines a transformer left unread, in order.
 */
public class TextDataSource {

	private Iterator<String> lines;

	TextDataSource(List<String> lines) {
		this.lines = lines.iterator();
	}

	public boolean hasNext() {
		return lines.hasNext();
	}

	/**
	 * @return the next line (a String); the argument is not used
	 */
	public Object next(Object arg) {
		return lines.next();
	}

	public void close() {
		lines = Collections.<String>emptyIterator();
	}
}
